package com.live.tv.bean;

import java.util.List;

/**
 * Tracking of a parcel (getTracesByJson), in the courier service's own JSON, whose keys start with
 * a capital letter. State is "2" on the way, "3" signed, "4" a problem.
 */
public class LogisticsBean {

    private String LogisticCode;
    private String ShipperCode;
    private String State;
    private List<TracesBean> Traces;

    public String getLogisticCode() {
        return LogisticCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public String getState() {
        return State;
    }

    public List<TracesBean> getTraces() {
        return Traces;
    }

    /**
     * One step of the parcel: when and where it was handled.
     */
    public static class TracesBean {

        private String AcceptTime;
        private String AcceptStation;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }
    }
}

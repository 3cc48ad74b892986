package com.live.tv.bean;

import java.util.List;

/**
 * One block of the home feed (Home/dress): its picture and tiles (seedBeans). height is parsed as
 * an int; type decides what a tap opens with jump.
 */
public class HomeClassBean {

    private String type;
    private String title;
    private String img;
    private String jump;
    private String height;
    private List<SeedBeansBean> seedBeans;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getJump() {
        return jump;
    }

    public String getHeight() {
        return height;
    }

    public List<SeedBeansBean> getSeedBeans() {
        return seedBeans;
    }

    /**
     * One tile of a block; type decides what jump holds.
     */
    public static class SeedBeansBean {

        private String type;
        private String title;
        private String img;
        private String jump;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getJump() {
            return jump;
        }
    }
}

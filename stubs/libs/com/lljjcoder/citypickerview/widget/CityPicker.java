/*
 * Stand-in for CityPickerView (com.lljjcoder.citypickerview): a province / city / district
 * picker over a small data set shipped beside this class (cities.json), written from the app's
 * calls.
 */
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * A dialog with a title bar (cancel, title, confirm) over three lists. Confirm reports
 * onSelected(province, city, district, postal code); cancel or back reports onCancel(). The
 * title bar takes the builder's colours; the lists use the system's list rows, so the text,
 * wrap-around, row count and padding settings change nothing.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private String titleBackgroundColor = "#ffffff";
        private String titleTextColor = "#000000";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int size) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * The colour is dropped in this stub, whereas the library uses it as the background of its
         * popup window.
         */
        public Builder backgroundPop(int color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        /**
         * The province, city and district shown first; the first entry when not in the data.
         */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        /**
         * With true the district list is hidden and district and postal code come back empty.
         */
        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder builder;
    private final JSONArray provinces = load();
    private ListView provinceList;
    private ListView cityList;
    private ListView districtList;
    private int province;
    private int city;
    private int district;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    private static JSONArray load() {
        try (InputStream in = CityPicker.class.getResourceAsStream("cities.json")) {
            return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Read when a choice is made, so it may be set after show().
     */
    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        // A plain dialog stands in here for the popup window that the library's picker shows at
        // the bottom of the screen, so placement and animation differ from the real widget.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                listener.onCancel();
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        TextView cancel = barText(bar, "取消", builder.cancelTextColor, 0);
        barText(bar, builder.title, builder.titleTextColor, 1);
        TextView confirm = barText(bar, "确定", builder.confirmTextColor, 0);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                boolean withDistrict = !builder.onlyProvinceAndCity;
                listener.onSelected(name(provinces, province), name(cities(), city),
                        withDistrict ? name(districts(), district) : "",
                        withDistrict ? districts().optJSONObject(district).optString("zip") : "");
            }
        });

        LinearLayout lists = new LinearLayout(context);
        provinceList = list(lists);
        cityList = list(lists);
        districtList = list(lists);
        districtList.setVisibility(builder.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setProvince(position, null, null);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCity(position, null);
            }
        });
        districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                district = position;
            }
        });
        setProvince(indexOf(provinces, builder.province), builder.city, builder.district);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(lists, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (240 * context.getResources().getDisplayMetrics().density));
        dialog.setContentView(root);
        dialog.show();
    }

    private static TextView barText(LinearLayout bar, String text, String color, float weight) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        bar.addView(view, new LinearLayout.LayoutParams(weight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT : 0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private static ListView list(LinearLayout lists) {
        ListView view = new ListView(lists.getContext());
        view.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lists.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    private JSONArray cities() {
        return provinces.optJSONObject(province).optJSONArray("city");
    }

    private JSONArray districts() {
        return cities().optJSONObject(city).optJSONArray("area");
    }

    /**
     * Selects the province at index and in it the named city and district (the first ones when
     * null or not found).
     */
    private void setProvince(int index, String cityName, String districtName) {
        province = index;
        fill(provinceList, provinces, province);
        setCity(indexOf(cities(), cityName), districtName);
    }

    private void setCity(int index, String districtName) {
        city = index;
        fill(cityList, cities(), city);
        district = indexOf(districts(), districtName);
        fill(districtList, districts(), district);
    }

    private static void fill(ListView view, JSONArray items, int checked) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            names.add(name(items, i));
        }
        view.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, names));
        view.setItemChecked(checked, true);
    }

    private static String name(JSONArray items, int index) {
        return items.optJSONObject(index).optString("name");
    }

    private static int indexOf(JSONArray items, String name) {
        for (int i = 0; i < items.length(); i++) {
            if (name(items, i).equals(name)) {
                return i;
            }
        }
        return 0;
    }
}

/*
 * Turns X-axis positions into label text from a String array or an ArrayList of strings. Values
 * above 10 are divided by ten, so a 0–100 axis can use a short label list.
 */
package com.welvinex.app.nanjing.jianguan.utils.ChartUtil;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

// 自定义X轴
public class CustomXValueFormatter<T>  implements IAxisValueFormatter {

    private T labels;                                        //横坐标

    public CustomXValueFormatter(T labels ) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        if (labels instanceof String[]) {
            if (value < 10) {
                return ((String[]) labels)[(int) value];
            } else if (value == 10) {
                // At exactly 10, a second label of "10%" selects index 10/10 = 1; otherwise index
                // 10 is read.
                return ((String[])labels)[1].equals("10%")?((String[]) labels)[((int) value)/10]:((String[]) labels)[(int) value ];
            }else if (value <= 100 && value > 10){
                // For example, 55 becomes index 5.
                return ((String[])labels)[((int) value)/10];
            }
        }else if (labels instanceof ArrayList) {
            if (value <= 10) {
                return (String) ((ArrayList) labels).get((int) value );
            } else if (value <= 100 && value > 10){
                return (String) ((ArrayList) labels).get((int) value/10 );
            }

        }
        // Values above 100, or labels of another type, get no text.
        return "";
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}

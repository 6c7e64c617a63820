/*
 * Reads the Material calendar style chosen by the theme and turns its entries into per-state style
 * objects plus one fill Paint. The constructor does all the work. It resolves the style, reads one
 * resource id per state from the typed array, passes each id with the context to a_2.a, and copies
 * the default colour of one colour state list into a new Paint.
 */
package app.statussaver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.cyvolor.directchatwatool.R;
import com.google.android.material.datepicker.MaterialCalendar;

import common.Preconditions;
import resources.ColorUtils;
import resources.ThemeAttributes;

public class CalendarStyle {
    public Object dayStyle;
    public Object fillPaint;
    public Object invalidDayStyle;
    public Object rangeFillStyle;
    public Object selectedDayStyle;
    public Object selectedYearStyle;
    public Object todayDayStyle;
    public Object yearStyle;

    public CalendarStyle(Context context) {
        // ThemeAttributes.resolveStyle is given the materialCalendarStyle attribute and the
        // MaterialCalendar class name to pick the style. The array is read against the attribute
        // set Preconditions.MATERIAL_CALENDAR, so the indices below are positions in that set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeAttributes.resolveStyle(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), Preconditions.MATERIAL_CALENDAR);
        // getResourceId falls back to 0 when the entry at that index is unset, and that 0 is
        // passed on unchanged.
        this.yearStyle = com.google.android.material.datepicker.a_2.a(context, obtainStyledAttributes.getResourceId(3, 0));
        this.dayStyle = com.google.android.material.datepicker.a_2.a(context, obtainStyledAttributes.getResourceId(1, 0));
        this.selectedDayStyle = com.google.android.material.datepicker.a_2.a(context, obtainStyledAttributes.getResourceId(2, 0));
        this.todayDayStyle = com.google.android.material.datepicker.a_2.a(context, obtainStyledAttributes.getResourceId(4, 0));
        ColorStateList fillColor = ColorUtils.getColorStateList(context, obtainStyledAttributes, 6);
        this.rangeFillStyle = com.google.android.material.datepicker.a_2.a(context, obtainStyledAttributes.getResourceId(8, 0));
        this.selectedYearStyle = com.google.android.material.datepicker.a_2.a(context, obtainStyledAttributes.getResourceId(7, 0));
        this.invalidDayStyle = com.google.android.material.datepicker.a_2.a(context, obtainStyledAttributes.getResourceId(9, 0));
        Paint paint = new Paint();
        this.fillPaint = paint;
        // Only the colour list's default colour is kept, so the paint ignores any state-specific
        // colours.
        paint.setColor(fillColor.getDefaultColor());
        // Recycling comes after every entry has been read; no read of the array may follow this
        // call.
        obtainStyledAttributes.recycle();
    }
}

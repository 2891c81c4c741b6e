/*
 * Reads the calendar's day, year and range-fill styling from the context's theme and keeps it in
 * final fields. The constructor resolves the materialCalendarStyle theme attribute and reads the
 * MaterialCalendar styleable from the style it points to. It turns each item-style resource id
 * into a CalendarItemStyle and turns the range fill color list into a Paint. Every field is set
 * once here, and the typed array is recycled only after the last attribute has been read.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

/** Style attributes that can be parsed. */
public final class CalendarStyles {
    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle dayInvalidStyle;
    public final CalendarItemStyle daySelectedStyle;
    public final CalendarItemStyle dayTodayStyle;
    public final Paint rangeFillPaint;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle yearSelectedStyle;
    public final CalendarItemStyle yearTodayStyle;

    /**
     * Creates the style set from the {@code context}'s theme attributes. {@link
     * R.attr#materialCalendarStyle} is used
     * as the default style for {@link MaterialCalendar}
     */
    public CalendarStyles(Context context) {
        // resolveOrThrow is given MaterialCalendar's canonical name to report when the theme has
        // no materialCalendarStyle, so a theme without it stops construction here.
        TypedArray a =
                context.obtainStyledAttributes(
                        MaterialAttributes.resolveOrThrow(
                                context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
                        R.styleable.MaterialCalendar);

        // An unset attribute yields resource id 0, which is passed on to CalendarItemStyle.create
        // as it is; the same holds for every item style below.
        dayStyle =
                CalendarItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle =
                CalendarItemStyle.create(
                        context, a.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle =
                CalendarItemStyle.create(
                        context, a.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle =
                CalendarItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

        // The list is read now, while the array is still open, but it is used only after the year
        // styles, when the Paint is built.
        ColorStateList rangeFillColorList =
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle =
                CalendarItemStyle.create(context, a.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle =
                CalendarItemStyle.create(
                        context, a.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle =
                CalendarItemStyle.create(
                        context, a.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        rangeFillPaint = new Paint();
        // Only the list's default color is kept, so any state-specific colors in the list have no
        // effect on the range fill.
        rangeFillPaint.setColor(rangeFillColorList.getDefaultColor());

        // Recycling must stay after every read above, because a TypedArray cannot be read once it
        // has been recycled.
        a.recycle();
    }
}

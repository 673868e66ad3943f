/*
 * Builds single-column option pickers and date/time pickers from the Android-PickerView library
 * and returns them without showing them. Each builder wraps the library's select listener so that
 * the caller's lambda gets a position and a string. The option picker passes the chosen index and
 * its item. Every time picker passes 0 and the chosen date formatted with `pattern`. The two
 * `obatinCustomTimeDialog` overloads first try to preset the wheels by parsing `time`, and keep
 * the current time if that fails. Nothing is shared between calls, and each call builds a new
 * view.
 */
package com.jc.yhf.util

import android.content.Context
import android.graphics.Color

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 自定义选取时间工具
 */
object ChoiceTool {

    /**
     * @param title 选取的类型
     */
    fun obatinCustomDialog(context: Context, title: String, options1Items: List<String>, onChoiceCustomListener: (position: Int, ret: String?) -> Unit): OptionsPickerView<*> {
        //选项选择器
        val optionsPickerView = OptionsPickerBuilder(context,
            OnOptionsSelectListener { options1, _, _, _ ->
                onChoiceCustomListener.invoke(options1, options1Items[options1])
            }).setTitleText(title).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(20).isCenterLabel(false).build<String>()
        // The listener looks up `options1Items[options1]`, so the wheel is filled from this same
        // list to keep the indices in step with the strings handed back.
        optionsPickerView.setPicker(options1Items)
        return optionsPickerView
    }

    /**
     * @param pattern 时间格式
     * @param onChoiceCustomListener 返回数据
     */
    fun obatinTimeDialog(context: Context, pattern: String, onChoiceCustomListener: (position: Int, ret: String?) -> Unit): TimePickerView {

        //时间选择器
        val selectedDate = Calendar.getInstance()

        // The picker starts at the current time. The flags run year, month, day, hour, minute,
        // second, so only the date wheels are shown, and the result's position is always 0.
        return TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                onChoiceCustomListener.invoke(0, SimpleDateFormat(pattern).format(date))
            }) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setDate(selectedDate).setType(booleanArrayOf(true, true, true, false, false, false)).isDialog(false).build()
    }

    /**
     * @param pattern 时间格式
     * @param onChoiceCustomListener 返回数据
     */
    fun obatinTimeDialog(context: Context, pattern: String, partten: BooleanArray, onChoiceCustomListener: (position: Int, ret: String?) -> Unit): TimePickerView {

        //时间选择器
        val selectedDate = Calendar.getInstance()

        // Same as the overload above, except that the caller picks the visible fields through
        // `partten` and the title is fixed.
        return TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                onChoiceCustomListener.invoke(0, SimpleDateFormat(pattern).format(date))
            })
            .setDate(selectedDate).setType(partten).setTitleText("时间选择").isDialog(false).build()
    }

    /**
     * @param pattern 时间格式
     * @param partten 对应显示得时间部分 如 arrayOf(true, true, true, false, false, false) //默认全部显示
     * @param onChoiceCustomListener 返回数据
     */
    fun obatinCustomTimeDialog(
        context: Context,
        pattern: String,
        time: String? = "",
        partten: BooleanArray,
        onChoiceCustomListener: (position: Int, ret: String?) -> Unit
    ): TimePickerView {

        //时间选择器
        val selectedDate = Calendar.getInstance()
        // Any parse failure is swallowed, leaving `selectedDate` at the current time.
        try {
            // Only a non-null, non-empty `time` is parsed, so the default "" keeps the current
            // time.
            if (!time.isNullOrEmpty()&&time.isNotEmpty()){
                val format = SimpleDateFormat("HH:mm")
                // The format holds only hour and minute, so the other fields of the parsed Date
                // fall back to the epoch day: "08:30" becomes 1970-01-01 08:30 in the default time
                // zone.
                val data = format.parse(time)
                // This replaces the whole calendar value, date included, not just the hour and
                // minute.
                selectedDate.setTime(data)
            }
        }catch (e:Exception){

        }

        // The output is formatted with `pattern`, which is independent of the "HH:mm" input
        // format.
        return TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                onChoiceCustomListener.invoke(0, SimpleDateFormat(pattern).format(date))
            })
            .setDate(selectedDate).setType(partten).setTitleText("时间选择").isDialog(false).build()
    }

    /**
     * @param pattern 时间格式
     * @param partten 对应显示得时间部分 如 arrayOf(true, true, true, false, false, false) //默认全部显示
     * @param onChoiceCustomListener 返回数据
     */
    fun obatinCustomTimeDialog(
        context: Context,
        pattern: String,
        blockPattern: String,
        time: String? = "",
        partten: BooleanArray,
        onChoiceCustomListener: (position: Int, ret: String?) -> Unit
    ): TimePickerView {

        //时间选择器
        val selectedDate = Calendar.getInstance()
        try {
            if (!time.isNullOrEmpty()&&time.isNotEmpty()){
                // `blockPattern` reads the incoming `time`, while `pattern` formats the result.
                // Passing "HH:mm" here behaves like the overload above.
                val format = SimpleDateFormat(blockPattern)
                val data = format.parse(time)
                // Fields that `blockPattern` lacks take the epoch defaults of `SimpleDateFormat`.
                selectedDate.setTime(data)
            }
        }catch (e:Exception){

        }

        // A failed or skipped parse leaves the picker opening at the current time.
        return TimePickerBuilder(context,
            OnTimeSelectListener { date, v ->
                onChoiceCustomListener.invoke(0, SimpleDateFormat(pattern).format(date))
            })
            .setDate(selectedDate).setType(partten).setTitleText("时间选择").isDialog(false).build()
    }
}

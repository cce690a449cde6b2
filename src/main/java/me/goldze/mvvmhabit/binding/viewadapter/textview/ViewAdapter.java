/*
 * Data-binding adapter for the textCommand attribute. A click on the TextView runs the bound
 * command, and the attribute name and the TextView's text are logged when the binding is applied.
 */
package me.goldze.mvvmhabit.binding.viewadapter.textview;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.KLog;

public class ViewAdapter {
    @BindingAdapter(value = "textCommand")
    public static void onTextClickListener(TextView textView, final BindingCommand<TextView> textCommand) {
        KLog.e("==========================");
        KLog.e("textCommand");
        textView.setOnClickListener(v -> textCommand.execute());
        KLog.e(textView.getText().toString());

    }

}

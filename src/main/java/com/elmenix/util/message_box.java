/*
 * Pops up an AlertDialog with the message and one OK button, whose null listener only dismisses
 * it.
 */
package com.elmenix.util;

import android.app.AlertDialog;
import android.content.Context;

//显示提示信息
public class message_box
{
	public static void show_message(Context context, String s_msg)
	{
		new AlertDialog.Builder(context).setMessage(s_msg).setPositiveButton("OK", null).show();
	}
}

/*
 * Keeps app-wide values in static fields: two pairs of language codes, a font size, a count, and
 * history and favorite message lists that start out null.
 */
package belvabex.english.dictionary.everjust.translator;

import android.app.Application;

import java.util.ArrayList;

public class Global extends Application {
	public static int fontsize;
	public static String lan1 = "en";
	public static String lan2 = "bn";
	public static String tran1 = "bn";
	public static String tran2 = "en";
	public static int count=2;
	public  static ArrayList<Message> historylist;
	public  static ArrayList<Message> favoritelist;
}

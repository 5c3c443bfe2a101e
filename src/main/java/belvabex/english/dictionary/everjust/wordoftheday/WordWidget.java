/*
 * Home-screen widget that shows today's word. Each update request starts UpdateService, which
 * reads today's line through FileHandler, fills a RemoteViews layout with its fields and pushes it
 * to every instance of this provider. Tapping the widget opens Word_OfThe_Day_Activity with the
 * same fields as extras. The service then stops itself.
 */
package belvabex.english.dictionary.everjust.wordoftheday;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import belvabex.english.dictionary.everjust.R;

public class WordWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // The widget ids are not passed on; the service updates all instances of this provider at
        // once.
        context.startService(new Intent(context, UpdateService.class));
    }

    public static class UpdateService extends Service {
        @Override
        public void onStart(Intent intent, int startId) {
            RemoteViews views = buildUpdate(this);

            // Push update for this widget to the home screen
            ComponentName thisWidget = new ComponentName(this, WordWidget.class);
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            manager.updateAppWidget(thisWidget, views);
            // Stops right after pushing the views; the service keeps no state between updates.
            stopSelf();
        }

        /**
         * Build a widget update showing today's word, read from the bundled asset file.
         */
        public RemoteViews buildUpdate(Context context) {

            String title = null;
            String meaning = null;
            String type = null;
            String example1 = null;
            String translation1 = null;
            String example2 = null;
            String translation2 = null;

            Resources res = context.getResources();
            String[] months = res.getStringArray(R.array.month_names);
            Time today = new Time();
            today.setToNow();
            try {
                String line = FileHandler.getLineFromFile(context);
                // Field 0 is the date key; fields 1 to 7 map to title, meaning, type, example1,
                // translation1, example2 and translation2, in that order.
                String[] token = line.split("\\|");

                title = token[1];
                meaning = token[2];
                type = token[3];
                example1 = token[4];
                translation1 = token[5];
                example2 = token[6];
                translation2 = token[7];
                Log.v("WordWidget", "line:" + line);

            } catch (Exception e) {
                // On a failure, every field not yet assigned stays null, and the layout shows it
                // as empty text.
                Log.e("WordWidget", "Exception", e);
            }

            // Build the widget update for today
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_word);

            updateViews.setTextViewText(R.id.word_title, title);
            updateViews.setTextViewText(R.id.word_type, type);
            updateViews.setTextViewText(R.id.meaning, meaning);
            updateViews.setTextViewText(R.id.example1, example1);
            updateViews.setTextViewText(R.id.translation1, translation1);
            updateViews.setTextViewText(R.id.example2, example2);
            updateViews.setTextViewText(R.id.translation2, translation2);

            Intent widgetIntent = new Intent(this, Word_OfThe_Day_Activity.class);
            widgetIntent.putExtra("title", title);
            widgetIntent.putExtra("type", type);
            widgetIntent.putExtra("meaning", meaning);
            widgetIntent.putExtra("example1", example1);
            widgetIntent.putExtra("translation1", translation1);
            widgetIntent.putExtra("example2", example2);
            widgetIntent.putExtra("translation2", translation2);
            Log.v("WordWidget", "title:" + title);
            // Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending intent and replaces
            // its extras with the newest values; FLAG_IMMUTABLE stops the host from changing it.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0 /* no requestCode */, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            updateViews.setOnClickPendingIntent(R.id.widget, pendingIntent);

            return updateViews;
        }

        @Override
        public IBinder onBind(Intent intent) {
            // We don't need to bind to this service
            return null;
        }
    }
}

/*
 * Counts launches in the private preferences file "VucutEndeksimoOylama" and opens the puan rating
 * screen once the third launch comes at least a day after the first recorded one. The
 * "dontshowagain" flag, which puan sets, stops all counting, and RateDurum limits the prompt to
 * one opening per process.
 */
package apps.anlgnc.vucutendeksi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppRater {


    public static int RateDurum=0;  // puan ekranının bu oturumda gösterilip gösterilmediğini tutuyorum.
    private final static String APP_TITLE = "Vücut Endeksim";
    private final static String APP_PNAME = "apps.anlgnc.vucutendeksi";

    private final static int DAYS_UNTIL_PROMPT = 1;
    private final static int LAUNCHES_UNTIL_PROMPT = 3;

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("VucutEndeksimoOylama", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return ;
        }

        SharedPreferences.Editor editor = prefs.edit();


        // The count and the first-launch time are staged on one editor and written together by the
        // commit at the end, whether or not the prompt opens.
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);


        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {

            // 1000*60*60*24 = 86,400,000 ms, which is one day.
            if (System.currentTimeMillis() >= date_firstLaunch + 1000*60*60*24 &&
                    RateDurum==0 ) { // gün cinsinden

                Intent rate = new Intent(mContext, puan.class);
                rate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity( rate );
                RateDurum=1;
            }

        }

        editor.commit();
    }
}

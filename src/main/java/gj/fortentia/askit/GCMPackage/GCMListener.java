/*
 * Turns incoming GCM messages into system notifications. onMessageReceived parses the JSON under
 * the "msg" key and sends type "Join" (in any case) to showJoinNotification and every other type
 * to showNotification. Both build high-priority, auto-cancelling notifications with the launcher
 * icon and a shared badge count. Both attach PendingIntents whose extras the target activities or
 * the add-member broadcast read. A JSON error is logged and posts nothing.
 */
package gj.fortentia.askit.GCMPackage;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import gj.fortentia.askit.MainScreen;
import gj.fortentia.askit.R;
import gj.fortentia.askit.UserPackage.MeActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMListener extends GcmListenerService
{

    /**
     * Static, so the count carries across messages for the life of the process; each notification
     * increments it before use and nothing here resets it.
     */
    public static int notificationCount=0;

    private void showNotification(JSONObject object)
    {
        try
        {
            NotificationManager notifManager=(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            Log.e("dmda",object.toString());
            String type=object.getString("type");
            Bundle bundle=new Bundle();
            bundle.putString("type",type);
            String title="";
            int typeValue=-1;
            // This match is case-sensitive, unlike the "Join" check in onMessageReceived, so
            // "group" or an unknown type keeps -1 and reaches the default return below.
            switch (type)
            {
                case "Group":
                    typeValue=2;
                    break;
                case "Question":
                    typeValue=0;
                    break;
                case "Follow":
                    typeValue=1;
                    break;
            }

            Intent intent=null;
            // Question opens MainScreen; Follow and Group open MeActivity with the full title
            // under "id" and redirect set to true.
            switch (typeValue)
            {
                case 0:
                    intent=new Intent(this,MainScreen.class);
                    title=object.getString("title");
                    Log.e("Notification_question","true");
                    break;
                case 1:
                    intent=new Intent(this,MeActivity.class);
                    bundle.putString("id",object.getString("title"));
                    bundle.putBoolean("redirect",true);
                    title=object.getString("title");
                    Log.e("Notification_follow","true");
                    break;
                case 2:
                    // The shown title drops its first four characters, e.g. "abcdTeam" displays as
                    // "Team", while the "id" extra below keeps the whole string.
                    title=object.getString("title").substring(4);
                    intent=new Intent(this,MeActivity.class);
                    bundle.putString("id",object.getString("title"));
                    bundle.putBoolean("redirect",true);
                    Log.e("Notification_grp","true");
                    break;
                default:
                    // A type with no screen to open gets no notification.
                    return;
            }
            intent.putExtras(bundle);
            // With request code 0 and FLAG_UPDATE_CURRENT, a new notification for the same target
            // activity rewrites the extras of the pending intent an earlier one still holds.
            PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
            // Every "grp:" in the body becomes a space, in both the expanded and the collapsed
            // text.
            NotificationCompat.Builder builder=new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bitmap)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(object.getString("body").replace("grp:"," ")))
                    .setContentText(object.getString("body").replace("grp:"," "))
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setNumber(++notificationCount);
            builder.setContentIntent(pendingIntent);
            builder.setDefaults(Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);
            // IDs are fixed: Question posts under 1 and the rest under 2, so a new message of the
            // same kind replaces the one shown instead of stacking.
            if(type.equalsIgnoreCase("Question"))
                notifManager.notify(1,builder.build());
            else
                notifManager.notify(2,builder.build());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e("Notification error",e.toString());
        }
    }


    /**
     * The content tap opens MeActivity for the group, while the Accept button fires a broadcast
     * with action ADD_MEMBER carrying GroupID and UserID.
     */
    private void showJoinNotification(JSONObject object)
    {
        Log.e("JoinMessage",object.toString());
        try
        {
            String gid=object.getString("GroupID");
            String uid=object.getString("UserID");
            NotificationManager notifManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Intent intent=new Intent();
            Bundle bundle=new Bundle();
            bundle.putString("GroupID",gid);
            bundle.putString("UserID",uid);
            intent.setAction("gj.fortentia.askit.ADD_MEMBER");
            intent.putExtras(bundle);
            // The fixed request code and FLAG_UPDATE_CURRENT make each join request update the
            // extras of the one shared Accept intent.
            PendingIntent pendingIntent=PendingIntent.getBroadcast(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
            // The title is the group ID without its first four characters, and the text names the
            // user, e.g. "u1 wants to join".
            NotificationCompat.Builder builder=new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bitmap)
                    .setContentTitle(gid.substring(4))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(uid+" wants to join"))
                    .setContentText(uid+" wants to join")
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setNumber(++notificationCount);
            builder.addAction(R.drawable.outline,"Accept",pendingIntent);
            Intent openGroupIntent=new Intent(this, MeActivity.class);
            Bundle openGroupExtras=new Bundle();
            openGroupExtras.putString("id",gid);
            openGroupExtras.putBoolean("redirect",true);
            openGroupExtras.putString("type","Group");
            openGroupIntent.putExtras(openGroupExtras);
            PendingIntent openGroupPendingIntent=PendingIntent.getActivity(this,3,openGroupIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(openGroupPendingIntent);
            builder.setDefaults(Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE);
            // Fixed ID 3 keeps join requests apart from other messages, but each new request
            // replaces the previous one.
            notifManager.notify(3,builder.build());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e("Join Issue",e.toString());
        }
    }

    @Override
    public void onMessageReceived(String from, Bundle bundle)
    {
        Log.e("GCM",bundle.toString());
        try
        {
            // An empty bundle is skipped; otherwise "msg" must hold a JSON object with a "type"
            // field, and a parse failure is only logged.
            if(!bundle.isEmpty())
            {
                JSONObject object=new JSONObject(bundle.getString("msg"));
                String type=object.getString("type");
                if(type.equalsIgnoreCase("Join"))
                    showJoinNotification(object);
                else
                    showNotification(object);
            }
        }
        catch (JSONException e)
        {
            Log.e("GCM",e.toString());
        }
    }
}

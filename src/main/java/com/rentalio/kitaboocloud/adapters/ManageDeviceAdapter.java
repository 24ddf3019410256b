/*
 * RecyclerView adapter that shows one card per login session, with the device OS type and a
 * last-active time. Each time is parsed as UTC from the "yyyy-MM-dd HH:mm:ss" form and shown in
 * the device's default time zone. Tapping a card opens a sign-out confirmation. Confirming while
 * online calls the delete-session service with that card's device id and the user's token. The
 * reply goes to the adapter's context, which must implement IServiceResponseListener or the cast
 * throws ClassCastException. showSessionExpiredAlert separately logs the user out and returns to
 * the launcher.
 */
package com.rentalio.kitaboocloud.adapters;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalio.database.controller.DBController;
import com.rentalio.kitaboo.constants.dialog.DialogUtils;
import com.rentalio.kitaboo.constants.listener.OnDialogOkActionListner;
import com.rentalio.kitaboo.constants.listener.OnDialogYesNoActionListner;
import com.rentalio.kitaboo.constants.utils.Utils;
import com.rentalio.kitaboocloud.R;
import com.rentalio.kitaboocloud.common.AccessibilityController;
import com.rentalio.kitaboocloud.controller.UserController;
import com.rentalio.services.adapter.KitabooServiceAPI;
import com.rentalio.services.kitaboo.response.FetchSessionServiceResponse;
import com.rentalio.services.listener.IServiceResponseListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ManageDeviceAdapter extends RecyclerView.Adapter<ManageDeviceAdapter.ViewHolder> {
    /**
     * Kept as passed in, not copied; getItemCount and every bind read this same list.
     */
    List<FetchSessionServiceResponse.Session> sessionList;
    Context context;
    /**
     * May be null, in which case both formatters fall back to the default locale.
     */
    Locale mLocale;

    public ManageDeviceAdapter(Context context, List<FetchSessionServiceResponse.Session> sessionList ,Locale mLocale) {
        this.context = context;
        this.sessionList = sessionList;
        this.mLocale    =   mLocale;
    }

    @NonNull
    @Override
    public ManageDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.device_session_limit_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ManageDeviceAdapter.ViewHolder holder, int position) {
        holder.deviceLoginTime.setVisibility(View.VISIBLE);
        holder.LogindeviceName.setVisibility(View.VISIBLE);
        // Only sdfSource gets a time zone, so sdf formats in the device default zone; a stored
        // 14:05:00 shows as 07:35 PM on a device at UTC+5:30.
        SimpleDateFormat sdf, sdfSource;
        if (mLocale != null) {
            sdf = new SimpleDateFormat("MMM dd, yyyy, hh:mm a", mLocale);
            sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", mLocale);
            sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));
        } else {
            sdf = new SimpleDateFormat("MMM dd, yyyy, hh:mm a");
            sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdfSource.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        Date date = null;
        String RegiDate = null;
        // On a ParseException RegiDate stays null, and the concatenations below then print the
        // literal text "null".
        try {
            date = sdfSource.parse(sessionList.get(position).getRegistertDate());
            if (date != null) {
                RegiDate = sdf.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (RegiDate != null) {
            Log.e("RegiDate", RegiDate);
        }

        // The visible text is built here and later reused by the click handler, so the dialog
        // receives the already localized string.
        holder.deviceLoginTime.setText(context.getResources().getString(R.string.last_active_on)+ " " +RegiDate);
        if (sessionList.get(position).getOsType() != null) {
            holder.LogindeviceName.setText(sessionList.get(position).getOsType());
        } else {
            holder.LogindeviceName.setText("null");
        }
        if (sessionList.get(position).getOsType() != null) {
            // TalkBack content description joins the prompt, the OS type (or "null") and the
            // last-active time into one phrase.
            holder.layout.setContentDescription(context.getResources().getString(R.string.logout_talk_back) + sessionList.get(position).getOsType() + context.getResources().getString(R.string.last_active_on_talk_back) + RegiDate);
        } else {
            holder.layout.setContentDescription(context.getResources().getString(R.string.logout_talk_back) +"null" + context.getResources().getString(R.string.last_active_on_talk_back) + RegiDate);
        }
        AccessibilityController.setViewAccessibility(holder.layout);
        // The click handler uses the position captured at bind time to pick the session's OS type
        // and device id.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sessionList.get(position).getOsType() !=null){
                    // The case-sensitive replace only changes the text where the localized prefix
                    // contains "Active" exactly; other languages pass through unchanged.
                    openLogOutDialog(sessionList.get(position).getOsType(), holder.deviceLoginTime.getText().toString().replace("Active", "used"), sessionList.get(position).getDeviceId(), position);
                } else{
                    openLogOutDialog("null", holder.deviceLoginTime.getText().toString().replace("Active", "used"), sessionList.get(position).getDeviceId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sessionList.size();
    }

    /**
     * Non-static inner class so the constructor can read the adapter's context to pick text
     * gravity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView layout;
        TextView LogindeviceName,deviceLoginTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = (CardView) itemView;
            LogindeviceName = layout.findViewById(R.id.LogindeviceName);
            // Arabic and Hebrew align the device name to END so it sits on the reading-start side
            // in right-to-left layouts.
            if (Utils.isArabicLanguage(context) || Utils.isHebrewLanguage(context)) {
                LogindeviceName.setGravity(Gravity.END);
            } else {
                LogindeviceName.setGravity(Gravity.START);
            }
            deviceLoginTime = layout.findViewById(R.id.deviceLoginTime);
        }
    }


    /**
     * Pressing OK removes the current user by server id from the local database before restarting
     * at the launcher.
     */
    public void showSessionExpiredAlert() {
        DialogUtils.showOKAlert(new View(context), 1, context, context.getResources().getString(R.string.alert_title), context.getResources().getString(R.string.alert_session_expired), new OnDialogOkActionListner() {
            @Override
            public void onOKClick(View v) {
                DBController.getInstance(context).getManager().logoutUserByID(UserController.getInstance(context).getUserVO().getUserServerID());
                Utils.startLauncherActivity(context);
            }
        });
    }

    public void openLogOutDialog(String deviceName, String lastActiveDate,final String deviceId, int deleteIndex) {
        String appName = context.getResources().getString(R.string.app_name);
        // The signout_multisession string receives the app name and the device name as its first
        // and second format arguments.
        String message = String.format(context.getResources().getString(R.string.signout_multisession), appName, deviceName);
        DialogUtils.showAlertWithBoldTitleForMultiSession(new View(context), context, message, lastActiveDate,
                context.getResources().getString(com.rentalio.kitaboo.constants.R.string.devices_session_logout),
                context.getResources().getString(com.rentalio.kitaboo.constants.R.string.delete_popup_cancel),
                new OnDialogYesNoActionListner() {
                    @Override
                    public void onPostiveClick(Object o) {
                        // Connectivity is checked first; when offline only a centered toast is
                        // shown and no request is sent.
                        if (Utils.isOnline(context)) {
                            // The adapter does not remove the row itself; any list update depends
                            // on the context handling the service response.
                            KitabooServiceAPI.getObject().getServiceAdapter().callDeleteSession(deviceId, UserController.getInstance(context).getUserVO().getToken(), (IServiceResponseListener) context);
                        } else {
                            DialogUtils.displayToast(context, context.getResources().getString(R.string.network_not_available_msg),Toast.LENGTH_SHORT, Gravity.CENTER);
                        }
                    }

                    // Cancel performs no action here.
                    @Override
                    public void onNegativeClick(Object o) {

                    }
                });
    }
}

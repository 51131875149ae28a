/*
 * Turns device-list network results into UI updates; kind picks one of three callbacks, and each
 * returns Unit. Kind 0 takes a successful Response and reads the JSON array under "data". For each
 * entry it builds one DeviceItem into the list held in the DeviceListState, then posts
 * LoadingEvent(false) and hands that list to the DevicesFragment. Kind 1 handles a failed request:
 * it ends the loading state, then queues a connection-error message and a MultiStepAction of kind
 * 1 on the main thread. Any other kind queues only the message. The state's fields b and c are
 * cast to DevicesFragment and ArrayList, so they must hold those types.
 */
package app.account.ui;

import kotlin.text.StringsKt;
import appcontext.AppContextHolder;

import kotlin.Unit;

import common.DateTimeUtilsKt;
import common.PrefsStore;

import state.DeviceListState;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import meldero.com.habitcontrol.BaseApplication;
import meldero.com.habitcontrol.R;

import org.greenrobot.eventbus.EventBus;

public final class DeviceListAction implements Function1 {
    public final int kind;
    public final DeviceListState owner;

    public DeviceListAction(DeviceListState loader, int kind) {
        this.kind = kind;
        this.owner = loader;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (this.kind) {
            case 0:
                Response response = (Response) obj;
                Unit unit = Unit.INSTANCE;
                DeviceListState loader = this.owner;

                // Throws at once if the callback is handed a null response.
                Intrinsics.checkNotNullParameter(response, "it");
                try {
                    ResponseBody body = response.body();
                    // A null body throws NullPointerException here, which is not among the
                    // exceptions caught below.
                    Intrinsics.checkNotNull(body);
                    // The body can be read only once, so it is parsed straight away; a missing
                    // "data" key raises JSONException and abandons the whole list.
                    String string = new JSONObject(body.string()).getString("data");
                    JSONArray jSONArray = new JSONArray(string);
                    // A single Calendar is reused for every date conversion in the loop; each use
                    // sets its time before reading it.
                    Calendar instance = Calendar.getInstance();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        DeviceItem deviceItem = new DeviceItem();
                        Object obj2 = jSONArray.getJSONObject(i).get("uuid");
                        // The entry whose uuid equals the stored "isd" preference is this device;
                        // areEqual uses equals, so a uuid that is not a String never matches.
                        Object string2 = PrefsStore.habitsPrefs.getString("isd", "null");

                        if (Intrinsics.areEqual(obj2, string2)) {
                            BaseApplication app = BaseApplication.app;
                            // The current device gets a fixed "this device" label instead of a
                            // converted update time, and is flagged current.
                            deviceItem.status = AppContextHolder.getContext().getString(R.string.last_active) + ": "
                                    + AppContextHolder.getContext().getString(R.string.this_device);
                            deviceItem.current = true;
                        } else {
                            Locale locale = Locale.ENGLISH;
                            // The server times carry no zone, so each is trimmed and suffixed with
                            // " UTC" for the trailing z to read it as UTC. Locale.ENGLISH keeps
                            // that parse independent of the device locale.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z", locale);

                            String updateTime = jSONArray.getJSONObject(i).getString("update_time");
                            Intrinsics.checkNotNullExpressionValue(updateTime, "getString(...)");
                            Calendar calendar = DateTimeUtilsKt.calendar;
                            String dateText = StringsKt.trim((CharSequence) updateTime).toString();

                            // parse throws ParseException on any mismatch, which drops every
                            // remaining entry, not just this one.
                            Date date = simpleDateFormat.parse(dateText.concat(" UTC"));

                            instance.setTimeInMillis(date.getTime());

                            Locale locale2 = Locale.getDefault();
                            // Output uses the device's default zone and locale: day, full month
                            // name, year and 12-hour time with an AM/PM marker.
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("d MMMM yyyy, hh:mm a", locale2);
                            String newstr = simpleDateFormat2.format(instance.getTime());

                            BaseApplication app2 = BaseApplication.app;

                            deviceItem.status = AppContextHolder.getContext().getString(R.string.last_active) + ": " + newstr;
                        }

                        // Every device, the current one included, gets an added-on line built from
                        // "time" with the same conversion as above.
                        Locale locale3 = Locale.ENGLISH;
                        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS z", locale3);
                        String string3 = jSONArray.getJSONObject(i).getString("time");
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        Calendar calendar2 = DateTimeUtilsKt.calendar;
                        String timeText = StringsKt.trim((CharSequence) string3).toString();
                        Date parse = simpleDateFormat3.parse(timeText.concat(" UTC"));

                        instance.setTimeInMillis(parse.getTime());

                        Locale locale4 = Locale.getDefault();
                        SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("d MMMM yyyy, hh:mm a", locale4);
                        String addedOnTime = simpleDateFormat4.format(instance.getTime());
                        deviceItem.addedOn = AppContextHolder.getContext().getString(R.string.added_on) + ": " + addedOnTime;
                        try {
                            deviceItem.name = jSONArray.getJSONObject(i).getString("name");
                        } catch (JSONException e4) {
                            // Devices without a name get a generic label
                            BaseApplication app3 = BaseApplication.app;
                            deviceItem.name = AppContextHolder.getContext().getString(R.string.unnamed_device);
                        }
                        // Only the name is optional. A missing uuid, time or update_time raises
                        // JSONException, and items added before that point stay in the list.
                        deviceItem.uuid = jSONArray.getJSONObject(i).getString("uuid");
                        ((ArrayList) loader.c).add(deviceItem);
                    }
                    // Loading is cleared first, then the fragment receives the same list object
                    // that was just filled.
                    EventBus.getDefault().post(new LoadingEvent(false));
                    ((DevicesFragment) loader.b).showDevices((ArrayList) loader.c);
                    return unit;
                } catch (JSONException | IOException | ParseException e2) {
                    // A malformed list ends the loading and says so.
                    e2.printStackTrace();
                    EventBus.getDefault().post(new LoadingEvent(false));
                    // On the error path the message goes through postOnMainThread as a
                    // DeviceActionRunnable carrying the string id, and showDevices is not called.
                    DateTimeUtilsKt.postOnMainThread(new DeviceActionRunnable((DevicesFragment) loader.b, R.string.unknown_error, 1));
                    return unit;
                }

            case 1:
                Exception exc = (Exception) obj;
                Unit unit2 = Unit.INSTANCE;
                DeviceListState loader2 = this.owner;

                Intrinsics.checkNotNullParameter(exc, "it");
                // A failed request clears loading and queues the message, then queues
                // MultiStepAction kind 1, which calls removeContent with a new SessionEndedEvent.
                EventBus.getDefault().post(new LoadingEvent(false));
                DevicesFragment devicesFragment = (DevicesFragment) loader2.b;
                DateTimeUtilsKt.postOnMainThread(new DeviceActionRunnable(devicesFragment, R.string.cannot_connect_to_the_server, 1));
                DateTimeUtilsKt.postOnMainThread(new MultiStepAction(devicesFragment, 1));
                return unit2;
            default:
                // Any other kind clears loading and queues the message, but, unlike kind 1, it
                // does not trigger removeContent.
                Exception exc2 = (Exception) obj;
                Unit unit3 = Unit.INSTANCE;

                DeviceListState loader3 = this.owner;
                Intrinsics.checkNotNullParameter(exc2, "it");
                DevicesFragment devicesFragment2 = (DevicesFragment) loader3.b;
                DateTimeUtilsKt.postOnMainThread(new DeviceActionRunnable(devicesFragment2, R.string.cannot_connect_to_the_server, 1));
                EventBus.getDefault().post(new LoadingEvent(false));
                return unit3;
        }
    }
}

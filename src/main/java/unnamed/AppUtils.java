package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers: logging, image URLs, the page loaders (server answers read into the data
 * classes, JSON keys = Java field names), URL routing and small dialogs.
 */
public final class AppUtils {

    public static void log(String msg) {
        Log.d("App", String.valueOf(msg));
    }

    /** Writes only when the debug switch string 0x7f070154 is "1". */
    public static void debug(String tag, String msg) {
        if (MyApplication.instance != null && MyApplication.instance.getString(2131165524).equals("1")) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** Makes url absolute against the server and appends w=/h= when they are > 0. */
    public static String getImageUrl(Context context, String url, int width, int height) {
        if (url == null || url.length() == 0) {
            return "";
        }
        String full = url.startsWith("http") ? url : ServerConfig.getBaseUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
        if (width > 0) {
            full += (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width;
        }
        if (height > 0) {
            full += (full.indexOf('?') < 0 ? "?" : "&") + "h=" + height;
        }
        return full;
    }

    /** The list page of an action (/content/List). */
    public static ListPageData loadList(Context context, ActionItem action, String key, int pageNo, int pageSize, boolean useCache) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/content/List." + ServerConfig.pageExtension + "?ZID=" + encode(action.zid)
                + "&ActionID=" + encode(action.actionId) + "&SourceID=" + encode(action.url) + action.param
                + "&Key=" + encode(key) + "&PageNo=" + pageNo + "&PageSize=" + pageSize
                + (action.categoryId.length() > 0 ? "&CategoryID=" + encode(action.categoryId) : "") + ServerConfig.getCommonParams(context);
        return (ListPageData) parse(ListPageData.class, HttpClient.fetch(context, url, 60, useCache, true));
    }

    /** The detail page of an action (/content/Page). */
    public static PageData loadPage(Context context, String zid, String actionId, String sourceId, String actionParam, int pageNo, int unusedNumber, String unusedFirst, String unusedSecond, int pageSize, ActionItem request, boolean useCache) throws Exception {
        if ((sourceId == null || sourceId.length() == 0) && request != null) {
            sourceId = request.url;
        }
        String url = ServerConfig.getBaseUrl(context, "") + "/content/Page." + ServerConfig.pageExtension + "?ZID=" + encode(zid)
                + "&ActionID=" + encode(actionId) + "&SourceID=" + encode(sourceId) + (actionParam == null ? "" : actionParam)
                + "&PageNo=" + pageNo + "&PageSize=" + pageSize + ServerConfig.getCommonParams(context);
        return (PageData) parse(PageData.class, HttpClient.fetch(context, url, 60, useCache, true));
    }

    /** A follow-up page given by its url (+ SourceID). */
    public static PageData loadData(Context context, String url, String sourceId, boolean useCache) throws Exception {
        String full = absolute(context, url) + "&SourceID=" + encode(sourceId) + ServerConfig.getCommonParams(context);
        return (PageData) parse(PageData.class, HttpClient.fetch(context, full, 60, useCache, true));
    }

    /** A module page: url relative to the server, plus the extra parameters. */
    public static ModulePageData loadModule(Context context, String url, String extra) throws Exception {
        String full = absolute(context, url) + (extra == null ? "" : extra) + ServerConfig.getCommonParams(context);
        return (ModulePageData) parse(ModulePageData.class, HttpClient.fetch(context, full, 0, true, true));
    }

    /**
     * Routes a URL met in a web page. Foreign http(s) pages load in the WebView; own pages with
     * "ActionItems=n" give an action-group result; own "Jump" links launch their action;
     * "actionitems:n" shows the chooser of the page's actions; other schemes go to ACTION_VIEW.
     */
    public static UrlParseResult handleUrl(Activity activity, String url) {
        UrlParseResult result = new UrlParseResult();
        String base = ServerConfig.getBaseUrl(activity, "");
        if (url.startsWith("actionitems:")) {
            if (activity instanceof BaseActivity && ((BaseActivity) activity).pageActions.size() > 0) {
                ActionLauncher.chooseAction(activity, ((BaseActivity) activity).pageActions, null);
            }
        } else if (url.startsWith("http")) {
            int at = url.indexOf("ActionItems=");
            if (!url.startsWith(base)) {
                result.loadInWebView = true;
            } else if (at >= 0) {
                String n = url.substring(at + "ActionItems=".length());
                result.actionType = UrlActionType.ACTIONGROUP;
                result.actionParam = n.indexOf('&') >= 0 ? n.substring(0, n.indexOf('&')) : n;
            } else if (url.indexOf("Jump." + ServerConfig.pageExtension + "?") >= 0) {
                ActionLauncher.launch(activity, new ActionItem(new UrlHolder(url)), null);
            } else {
                result.loadInWebView = true;
            }
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                log("no viewer for " + url);
            }
        }
        return result;
    }

    public static void showMessage(Activity activity, String title, String msg, int iconRes) {
        new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(msg)
                .setPositiveButton(2131165220, null).show();
    }

    public static ProgressDialog showProgressDialog(Context context, String title, String msg, boolean indeterminate) {
        return ProgressDialog.show(context, title, msg, indeterminate);
    }

    /** The loading spinner (text 0x7f0700bc), cancelable also by a touch outside; not shown yet. */
    public static ProgressDialog loadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(context.getString(2131165372));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /** Entries of a failure menu: the result's actions, retry (unless switched off), then cancel. */
    public static CharSequence[] failureMenu(Context context, PageResult result) {
        ArrayList labels = new ArrayList();
        for (int i = 0; i < result.actions.size(); i++) {
            labels.add(((ActionItem) result.actions.get(i)).title);
        }
        if (!result.noRetry) {
            labels.add(context.getString(2131165218));
        }
        labels.add(context.getString(2131165220));
        return (CharSequence[]) labels.toArray(new CharSequence[labels.size()]);
    }

    /** The failure menu's dialog, titled "Notice:" + title. */
    public static AlertDialog.Builder failureMenuBuilder(Context context, String title, CharSequence[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(2131165219) + ":" + title);
        builder.setIcon(2130837615);
        builder.setItems(items, listener);
        return builder;
    }

    /** Shows the failure menu; a failing show (window gone) is ignored. */
    public static void showFailureMenu(Context context, String title, CharSequence[] items, DialogInterface.OnClickListener listener) {
        try {
            failureMenuBuilder(context, title, items, listener).create().show();
        } catch (Exception e) {
        }
    }

    /** Failure menu whose entries launch the result's actions and whose retry entry runs retry. */
    public static void showFailureMenu(final Activity activity, final PageResult result, final Runnable retry) {
        showFailureMenu(activity, result.title, failureMenu(activity, result), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Entries below the action count launch that action; the next one retries.
                if (which < result.actions.size()) {
                    ActionLauncher.launch(activity, (ActionItem) result.actions.get(which), null);
                } else if (which == result.actions.size() && !result.noRetry) {
                    retry.run();
                }
            }
        });
    }

    /** Shows a load exception: retry runs retry, the other button closes the activity. */
    public static void showLoadError(final Activity activity, Exception e, final Runnable retry) {
        try {
            new AlertDialog.Builder(activity).setIcon(2130837615).setTitle(2131165219).setMessage(e.getMessage())
                    .setPositiveButton(2131165218, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            retry.run();
                        }
                    })
                    .setNegativeButton(2131165220, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    }).show();
        } catch (Exception ex) {
        }
    }

    /**
     * Opens a loaded page in BaseActivity with the item's ids and the InnerItem: launch mode 0
     * starts it, 1 starts it for a result (request 60234).
     */
    static void openPage(Context context, Intent intent, ActionItem item, InnerItem inner, int launchMode) {
        intent.putExtra("ZID", item.zid);
        intent.putExtra("ActionID", item.actionId);
        intent.putExtra("SourceID", item.url);
        intent.putExtra("ActionParam", item.param);
        intent.putExtra("InnerItem", inner);
        if (!item.keepInHistory) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        if (launchMode == 0) {
            context.startActivity(intent);
        } else if (launchMode == 1) {
            ((Activity) context).startActivityForResult(intent, 60234);
        }
    }

    private static String absolute(Context context, String url) {
        String full = url.startsWith("http") ? url : ServerConfig.getBaseUrl(context, "") + (url.startsWith("/") ? "" : "/") + url;
        return full.indexOf('?') < 0 ? full + "?" : full;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads a server answer into a data class: its (String) constructor when it has one, otherwise
     * fromJson.
     */
    static Object parse(Class type, String response) throws Exception {
        try {
            Constructor c = type.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            return c.newInstance(response);
        } catch (NoSuchMethodException e) {
            return fromJson(type, new JSONObject(response));
        }
    }

    /**
     * Builds a data object from JSON: its (JSONObject) constructor when it has one, otherwise the
     * no-argument constructor and then every field whose name is a key of the object.
     */
    static Object fromJson(Class type, JSONObject json) throws Exception {
        if (json == null) {
            return null;
        }
        try {
            Constructor c = type.getDeclaredConstructor(JSONObject.class);
            c.setAccessible(true);
            return c.newInstance(json);
        } catch (NoSuchMethodException e) {
        }
        Constructor c = type.getDeclaredConstructor();
        c.setAccessible(true);
        Object o = c.newInstance();
        for (Class k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isFinal(m) || !json.has(f.getName())) {
                    continue;
                }
                Object value = convert(f.getType(), f.getGenericType(), json.get(f.getName()), f.getName());
                if (value != null || !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(o, value);
                }
            }
        }
        return o;
    }

    /**
     * Lists take their element type from the field's type argument; a raw list named like
     * "actions" holds ActionItems, other raw lists keep plain values only.
     */
    private static Object convert(Class t, Type generic, Object v, String name) throws Exception {
        if (v == JSONObject.NULL) {
            return null;
        }
        if (t == String.class) {
            return String.valueOf(v);
        }
        if (t == int.class || t == Integer.class) {
            if (v instanceof Number) {
                return ((Number) v).intValue();
            }
            String s = v.toString().trim();
            return s.startsWith("#") ? Color.parseColor(s) : (s.length() == 0 ? 0 : Integer.parseInt(s));
        }
        if (t == long.class || t == Long.class) {
            return v instanceof Number ? ((Number) v).longValue() : Long.parseLong(v.toString().trim());
        }
        if (t == double.class || t == Double.class) {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString().trim());
        }
        if (t == float.class || t == Float.class) {
            return v instanceof Number ? ((Number) v).floatValue() : Float.parseFloat(v.toString().trim());
        }
        if (t == boolean.class || t == Boolean.class) {
            if (v instanceof Boolean) {
                return v;
            }
            String s = v.toString().trim();
            return s.equalsIgnoreCase("true") || s.equals("1");
        }
        if (t.isEnum()) {
            return Enum.valueOf(t, v.toString());
        }
        if (List.class.isAssignableFrom(t) && v instanceof JSONArray) {
            Class element = null;
            if (generic instanceof ParameterizedType && ((ParameterizedType) generic).getActualTypeArguments()[0] instanceof Class) {
                element = (Class) ((ParameterizedType) generic).getActualTypeArguments()[0];
            } else if (name.toLowerCase().indexOf("action") >= 0) {
                element = ActionItem.class;
            }
            JSONArray array = (JSONArray) v;
            ArrayList list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                Object value = element != null ? convert(element, element, item, name) : (item instanceof JSONObject || item instanceof JSONArray ? null : item);
                if (value != null) {
                    list.add(value);
                }
            }
            return list;
        }
        if (v instanceof JSONObject && !t.isPrimitive() && !t.isInterface() && t != Object.class) {
            return fromJson(t, (JSONObject) v);
        }
        return null;
    }
}

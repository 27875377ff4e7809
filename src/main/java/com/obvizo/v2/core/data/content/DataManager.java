package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.content.GBTwitter;
import com.obvizo.v2.core.data.models.content.GBTwitterPageInfos;
import com.obvizo.v2.data.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads feeds and images off the main thread and answers on the main thread.
 */
public class DataManager {

    private static final String TAG = DataManager.class.getSimpleName();
    private static DataManager sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private Context mContext;
    /** Rows bind on every scroll: each settings image is read from the assets once. */
    private final Map<String, Bitmap> mSettingsBitmaps = new HashMap<>();

    public static DataManager instance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    public void init(Context c) {
        mContext = c.getApplicationContext();
    }

    /** Loads the first page of the section's subsection feed. */
    public void getItems(IDataManager.OnItemsListener listener, String sectionId, int subsectionIndex, boolean forceRefresh) {
        getItems(listener, Settings.getGbsettingsSectionsSubsectionUrl(sectionId, subsectionIndex));
    }

    /** Loads the feed page at url, such as a container's nextPage. */
    public void getItems(final IDataManager.OnItemsListener listener, final String url) {
        mExecutor.execute(() -> {
            IDataManager.ItemsContainer container = null;
            try (InputStream in = new URL(url).openStream()) {
                JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                container = new IDataManager.ItemsContainer();
                container.infos = json.isNull("infos") ? null : new GBTwitterPageInfos(json.getJSONObject("infos"));
                List<GBTwitter> items = new ArrayList<>();
                JSONArray array = json.getJSONArray("items");
                for (int i = 0; i < array.length(); i++) {
                    items.add(new GBTwitter(array.getJSONObject(i)));
                }
                container.items = items;
                container.nextPage = json.isNull("nextPage") ? null : json.getString("nextPage");
            } catch (Exception e) {
                GBLog.w(TAG, "feed " + url + " not retrieved: " + e);
                container = null;
            }
            final IDataManager.ItemsContainer result = container;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    listener.itemsRetrieved(result);
                } else {
                    listener.itemsNotRetrieved();
                }
            });
        });
    }

    /** Shows the image at url in view; an empty url leaves the view as it is. */
    public void loadImage(final String url, final ImageView view) {
        view.setTag(url);
        if (url == null || url.isEmpty()) {
            return;
        }
        mExecutor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (url.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception e) {
                GBLog.w(TAG, "image " + url + " not retrieved: " + e);
            }
        });
    }

    /** The font at the assets path that the settings name; null or empty: the default. */
    public Typeface getTypeface(String url) {
        return url == null || url.isEmpty() ? Typeface.DEFAULT : Typeface.createFromAsset(mContext.getAssets(), url);
    }

    /** The image at the assets path that the settings name, decoded once; null or empty: none. */
    public Bitmap getSettingsBitmap(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!mSettingsBitmaps.containsKey(url)) {
            Bitmap bitmap = null;
            try (InputStream in = mContext.getAssets().open(url)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                GBLog.w(TAG, "settings image " + url + " not found");
            }
            mSettingsBitmaps.put(url, bitmap);
        }
        return mSettingsBitmaps.get(url);
    }
}

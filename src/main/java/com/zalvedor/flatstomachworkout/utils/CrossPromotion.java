/*
 * Fetches a cross-promotion feed through Retrofit and caches its two lists as JSON in the "user"
 * preferences. It drops entries whose package matches this app and shows the remaining apps in a
 * RecyclerView through FirstScreenCrossPromoAdapter. When the request fails, the cached app list
 * is shown instead. With nothing cached, the promo list is hidden and the collapsing toolbar is
 * stretched to full screen height with dragging turned off.
 */
package com.zalvedor.flatstomachworkout.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortavio.common.Library;
import com.zalvedor.flatstomachworkout.R;
import com.zalvedor.flatstomachworkout.adapters.FirstScreenCrossPromoAdapter;
import com.zalvedor.flatstomachworkout.api.RetroClient;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsList;
import com.zalvedor.flatstomachworkout.crosspromotion.AppsListDialog;
import com.zalvedor.flatstomachworkout.crosspromotion.CrossPromotionList;

import java.lang.reflect.Type;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrossPromotion {



    private Library library;
    private Context context;
    /**
     * Holds the app list from the latest response or from the cache. The filters below remove
     * entries from this same list in place.
     */
    private List<AppsList> appsLists;
    private RecyclerView recycler_view_crosspromtionl;
    private RecyclerView.LayoutManager layoutManager;
    private View toolbarView;
    private AppBarLayout appBarLayout;
    /**
     * Set only from a successful response, so it stays null until one arrives; read back through
     * getAppsListDialogs.
     */
    private List<AppsListDialog> appsListDialogs;
    CollapsingToolbarLayout collapsingToolbarLayout;
    public static Typeface typeface;

    public CrossPromotion(Context context) {
        this.context = context;
        library = new Library(context);
    }

    /**
     * enqueue returns at once and runs one of the callbacks later. Retrofit on Android delivers
     * them on the main thread, which the view updates here rely on.
     */
    private void LoadCross() {
        RetroClient.getApiService().getMyJSON().enqueue(new Callback<CrossPromotionList>() {
            @Override
            public void onResponse(Call<CrossPromotionList> call, Response<CrossPromotionList> response) {
                // A non-success HTTP status skips everything, including the cached fallback,
                // because onFailure runs only for network or conversion errors.
                if (response.isSuccessful()) {
                    appsLists = response.body().getAppsList();
                    appsListDialogs = response.body().getAppsListDialog();

                    // The dialog list is filtered before it is cached. The app list is cached
                    // unfiltered and filtered only afterwards, so the offline path must filter it
                    // again.
                    ReomveExistingAppsListDialogPkgName(appsListDialogs);

                    Gson gson = new Gson();
                    String json = gson.toJson(appsListDialogs);
                    String json2 = gson.toJson(appsLists);

                    SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("json_string", json);
                    editor.putString("json_string_appsList", json2);
                    // commit writes synchronously on this thread, and its boolean result is
                    // ignored.
                    editor.commit();


                    try {
                        ReomveExistingAppsListPkgName(appsLists);

                        FirstScreenCrossPromoAdapter advertisementAdapter = new FirstScreenCrossPromoAdapter(context, appsLists);
                        recycler_view_crosspromtionl.setAdapter(advertisementAdapter);
                        recycler_view_crosspromtionl.setLayoutManager(layoutManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<CrossPromotionList> call, Throwable t) {
                // Offline fallback: the cached app list "json_string_appsList" is read back as
                // List<AppsList> here.
                SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                // An empty default means nothing has ever been cached, which selects the collapsed
                // layout below.
                String json = preferences.getString("json_string_appsList", "");
                try {
                    if (json.isEmpty()) {
                        recycler_view_crosspromtionl.setVisibility(View.GONE);
                        collapsingToolbarLayout.setBackgroundResource(R.drawable.background);
                        ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
                        // Stretches the toolbar to the full display height in pixels, so the
                        // background drawable covers the screen in place of the list.
                        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
                        collapsingToolbarLayout.setLayoutParams(layoutParams);
                        collapsingToolbarLayout.setTitleEnabled(false);

                        toolbarView.setVisibility(View.GONE);

                        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                        // A fresh Behavior is installed first, so reading it back and casting it
                        // to AppBarLayout.Behavior cannot give null. Its drag callback then
                        // refuses every drag, which keeps touch from collapsing the stretched bar.
                        params.setBehavior(new AppBarLayout.Behavior());
                        AppBarLayout.Behavior appBarLayoutBehaviour = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                        appBarLayoutBehaviour.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                            @Override
                            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                                return false;
                            }
                        });

                    } else {
                        // The anonymous TypeToken subclass keeps the generic List<AppsList> type,
                        // which Gson needs to build AppsList objects rather than maps.
                        Type type = new TypeToken<List<AppsList>>() {
                        }.getType();
                        appsLists = gson.fromJson(json, type);

                        try {
                            // Needed because the cached app list still contains this app's own
                            // entry.
                            ReomveExistingAppsListPkgName(appsLists);

                            FirstScreenCrossPromoAdapter advertisementAdapter = new FirstScreenCrossPromoAdapter(context, appsLists);
                            recycler_view_crosspromtionl.setAdapter(advertisementAdapter);
                            recycler_view_crosspromtionl.setLayoutManager(layoutManager);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public List<AppsListDialog> getAppsListDialogs() {
        return appsListDialogs;
    }

    /**
     * Compares each entry's package with this app's package name, ignoring case, and removes
     * matches from the passed list itself. The field that shares the list changes too.
     */
    private void ReomveExistingAppsListDialogPkgName(List<AppsListDialog> listDialogList) {
        for (int i = 0; i < listDialogList.size(); i++)
            if (listDialogList.get(i).getAppPackage().equalsIgnoreCase(context.getPackageName()))
                listDialogList.remove(i);
    }

    private void ReomveExistingAppsListPkgName(List<AppsList> appsList) {
        for (int i = 0; i < appsList.size(); i++)
            if (appsList.get(i).getAppPackage().equalsIgnoreCase(context.getPackageName()))
                appsList.remove(i);
    }
}

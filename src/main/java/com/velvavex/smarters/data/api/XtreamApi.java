/*
 * Declares Retrofit calls as Kotlin suspend functions, each taking a trailing Continuation and
 * returning Object. Every call takes its full URL from the caller through @Url and sends username
 * and password as query parameters. Apart from authenticate, each call also sends an action string
 * that selects the server operation, plus a category or item id where one applies.
 */
package com.velvavex.smarters.data.api;

import com.velvavex.smarters.data.model.EpgListings;
import com.velvavex.smarters.data.model.XtreamAuthResponse;
import com.velvavex.smarters.data.model.XtreamCategory;
import com.velvavex.smarters.data.model.XtreamLiveStream;
import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamSeriesInfo;
import com.velvavex.smarters.data.model.XtreamVodInfo;
import com.velvavex.smarters.data.model.XtreamVodStream;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import kotlin.coroutines.Continuation;

public interface XtreamApi {

    /**
     * Sends only the credentials, with no action parameter, and decodes the reply as
     * XtreamAuthResponse.
     */
    @GET
    Object authenticate(@Url String url, @Query("username") String username, @Query("password") String password,
            Continuation<? super XtreamAuthResponse> $completion);

    /**
     * Live, VOD and series categories all decode into XtreamCategory; only the action value sent
     * tells the server which kind to list.
     */
    @GET
    Object getLiveCategories(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, Continuation<? super List<XtreamCategory>> $completion);

    @GET
    Object getLiveStreams(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, @Query("category_id") String categoryId,
            Continuation<? super List<XtreamLiveStream>> $completion);

    @GET
    Object getVodCategories(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, Continuation<? super List<XtreamCategory>> $completion);

    @GET
    Object getVodStreams(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, @Query("category_id") String categoryId,
            Continuation<? super List<XtreamVodStream>> $completion);

    /**
     * vodId is a primitive int and so is always sent; the reply decodes as one XtreamVodInfo
     * rather than a list.
     */
    @GET
    Object getVodInfo(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, @Query("vod_id") int vodId, Continuation<? super XtreamVodInfo> $completion);

    @GET
    Object getSeriesCategories(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, Continuation<? super List<XtreamCategory>> $completion);

    @GET
    Object getSeries(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, @Query("category_id") String categoryId,
            Continuation<? super List<XtreamSeries>> $completion);

    /**
     * Same shape as getVodInfo, keyed by series_id and decoded as one XtreamSeriesInfo.
     */
    @GET
    Object getSeriesInfo(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, @Query("series_id") int seriesId, Continuation<? super XtreamSeriesInfo> $completion);

    /**
     * Both EPG calls decode into EpgListings; this one also sends limit, which getSimpleDataTable
     * does not.
     */
    @GET
    Object getShortEpg(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, @Query("stream_id") int streamId, @Query("limit") int limit,
            Continuation<? super EpgListings> $completion);

    @GET
    Object getSimpleDataTable(@Url String url, @Query("username") String username, @Query("password") String password,
            @Query("action") String action, @Query("stream_id") int streamId, Continuation<? super EpgListings> $completion);
}

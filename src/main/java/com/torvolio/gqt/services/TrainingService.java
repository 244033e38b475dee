/*
 * Declares blocking Retrofit calls that return training items wrapped in ResultType, as lists for
 * the list, search and category calls. Path values are Strings filled in as given.
 */
package com.torvolio.gqt.services;

import com.torvolio.gqt.model.TrainingInfo;
import com.torvolio.gqt.modeltype.ResultType;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Training items of the older screens (manager.DataManager). Called on the calling thread, from
 * AsyncTasks.
 */
public interface TrainingService {

    /**
     * Takes no arguments, so every call requests the same full list.
     */
    @GET("/trainings")
    ResultType<List<TrainingInfo>> getTrainings();

    /** One item with its detail content; refused for an unknown id. */
    @GET("/trainings/{id}")
    ResultType<TrainingInfo> getTraining(@Path("id") String id);

    /** Items whose title or summary holds the keyword. */
    @GET("/trainings/search")
    ResultType<List<TrainingInfo>> search(@Query("keyword") String keyword);

    /** Items of one category (63, 65, 66, 68). */
    @GET("/trainings/type/{type}")
    ResultType<List<TrainingInfo>> getTrainingsOfType(@Path("type") String type);
}

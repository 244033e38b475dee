package com.torvolio.gqt.manager;

import com.torvolio.gqt.api.ApiServices;
import com.torvolio.gqt.model.TrainingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The training items of the older training screens. The list stays for later visits; the load
 * methods call the server on the calling thread (the screens' AsyncTasks) and throw with the
 * server's message when it refuses (see {@link ServerTask#data}).
 */
public class DataManager2 {

    private static DataManager2 instance;

    private final List<TrainingInfo> trainings = new ArrayList<TrainingInfo>();

    public static synchronized DataManager2 getInstance() {
        if (instance == null) {
            instance = new DataManager2();
        }
        return instance;
    }

    /** The items loaded last; empty before the first load. */
    public List<TrainingInfo> getTrainings() {
        return trainings;
    }

    public List<TrainingInfo> loadTrainings() {
        return ServerTask.data(ApiServices.getsTrainingService().getTrainings());
    }

    public TrainingInfo loadTraining(String id) {
        return ServerTask.data(ApiServices.getsTrainingService().getTraining(id));
    }

    public List<TrainingInfo> search(String keyword) {
        return ServerTask.data(ApiServices.getsTrainingService().search(keyword));
    }

    public List<TrainingInfo> loadTrainingsOfType(String type) {
        return ServerTask.data(ApiServices.getsTrainingService().getTrainingsOfType(type));
    }
}

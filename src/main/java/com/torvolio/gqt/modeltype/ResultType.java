/*
 * Generic reply of RemarkService, ScoreService and TrainingService, where each method's return
 * type fixes T; total is a boxed Integer, so it stays null unless set.
 */
package com.torvolio.gqt.modeltype;

/**
 * Reply of the older screens' calls: the envelope plus one payload under "data", and for a page
 * of a longer list the size of the whole list under "total".
 */
public class ResultType<T> extends BaseModelType {
    private T data;
    private Integer total;

    public T getData() {
        return data;
    }

    public Integer getTotal() {
        return total;
    }
}

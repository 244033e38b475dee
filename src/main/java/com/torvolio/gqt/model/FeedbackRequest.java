package com.torvolio.gqt.model;

public class FeedbackRequest implements java.io.Serializable {
}

package com.torvolio.gqt.model;

public class PlayerScoreCard implements java.io.Serializable {
}

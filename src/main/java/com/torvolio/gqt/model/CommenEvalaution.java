package com.torvolio.gqt.model;

public class CommenEvalaution implements java.io.Serializable {
}

package com.torvolio.gqt.event;

public class DialogEvent {
}

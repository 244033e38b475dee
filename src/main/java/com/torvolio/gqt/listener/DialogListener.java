package com.torvolio.gqt.listener;

public interface DialogListener {
}

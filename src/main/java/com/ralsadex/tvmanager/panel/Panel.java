package com.ralsadex.tvmanager.panel;

public class Panel {
}

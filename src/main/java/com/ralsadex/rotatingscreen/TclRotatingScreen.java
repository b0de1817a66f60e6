package com.ralsadex.rotatingscreen;

public class TclRotatingScreen {
}

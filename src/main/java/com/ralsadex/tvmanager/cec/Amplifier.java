package com.ralsadex.tvmanager.cec;

public class Amplifier {
}

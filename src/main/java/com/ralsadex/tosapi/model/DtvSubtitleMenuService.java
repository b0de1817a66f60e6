package com.ralsadex.tosapi.model;

public class DtvSubtitleMenuService {
}

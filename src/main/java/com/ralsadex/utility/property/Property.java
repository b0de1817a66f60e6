package com.ralsadex.utility.property;

public class Property {
}

package app.result;

import java.util.HashMap;

/** The user profile that an authentication result carries: its JSON fields by name. */
public class Profile extends HashMap<String, Object> {
}

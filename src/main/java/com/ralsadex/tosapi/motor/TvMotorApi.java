/*
 * Holds one shared instance whose three methods pass motor status queries, resets and rotation
 * commands straight to native code and return its int result unchanged. The int constants name
 * status and motion codes; no method here checks or converts them, so callers pass and compare the
 * raw numbers themselves.
 */
package com.ralsadex.tosapi.motor;

public class TvMotorApi {
    public static final String TAG = "TvMotorStatusApi";

    /**
     * Status codes run 0 to 11 with no gaps; getStatus returns the native int as is, without
     * checking it against this range.
     */
    public static final int EN_MOTOR_STATUS_ROTATING = 0;
    public static final int EN_MOTOR_STATUS_VERTICAL_UP_MAXIMUM = 1;
    public static final int EN_MOTOR_STATUS_VERTICAL_DOWN_MAXIMUM = 2;
    public static final int EN_MOTOR_STATUS_HORIZONTAL_LEFT_MAXIMUM = 3;
    public static final int EN_MOTOR_STATUS_HORIZONTAL_RIGHT_MAXIMUM = 4;
    public static final int EN_MOTOR_STATUS_ROTATE_UP_MAXIMUM = 5;
    public static final int EN_MOTOR_STATUS_ROTATE_DOWN_MAXIMUM = 6;
    public static final int EN_MOTOR_STATUS_ROTATE_LEFT_MAXIMUM = 7;
    public static final int EN_MOTOR_STATUS_ROTATE_RIGHT_MAXIMUM = 8;
    public static final int EN_MOTOR_STATUS_ROTATE_CIRCLEWISE_MAXIMUM = 9;
    public static final int EN_MOTOR_STATUS_ROTATE_COUNTER_CIRCLEWISE_MAXIMUM = 10;
    public static final int EN_MOTOR_STATUS_ROTATE_STUCK = 11;

    public static final int EN_CAMERA_MOTION_VERTICAL_UP = 0;
    public static final int EN_CAMERA_MOTION_VERTICAL_DOWN = 1;
    public static final int EN_CAMERA_MOTION_HORIZONTAL_LEFT = 2;
    public static final int EN_CAMERA_MOTION_HORIZONTAL_RIGHT = 3;
    public static final int EN_CAMERA_MOTION_ROTATE_UP = 4;
    public static final int EN_CAMERA_MOTION_ROTATE_DOWN = 5;
    public static final int EN_CAMERA_MOTION_ROTATE_LEFT = 6;
    public static final int EN_CAMERA_MOTION_ROTATE_RIGHT = 7;

    /**
     * Numbering continues at 8 after the camera motion codes 0 to 7, so the two motion sets never
     * share a value.
     */
    public static final int EN_MOTOR_MOTION_ROTATE_CIRCLEWISE = 8;
    public static final int EN_MOTOR_MOTION_ROTATE_COUNTER_CIRCLEWISE = 9;

    private native int motor_rotate_native(int id,
                                     int direction,
                                     int degree,
                                     String para,
                                     boolean isAsync);

    private native int motor_reset_native(int id);

    private native int motor_get_status_native(int id);

    public static TvMotorApi sInstance;

    public int getStatus(int id) {
        return motor_get_status_native(id);
    }

    public int reset(int id) {
        return motor_reset_native(id);
    }

    /**
     * All five arguments, including the isAsync flag, go to the native call unchanged; no range or
     * null check is made here.
     */
    public int rotate(int id, int direction, int degree, String para, boolean isAsync) {
        return motor_rotate_native(id, direction, degree, para, isAsync);
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static TvMotorApi getInstance() {
        if (sInstance == null) {
            synchronized (TvMotorApi.class) {
                if (sInstance == null) {
                    sInstance = new TvMotorApi();
                }
            }
        }

        return sInstance;
    }
}

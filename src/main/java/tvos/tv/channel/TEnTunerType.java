/*
 * TScanner.buildParams sends the ordinal as tuner type; TTransponder.createTransponder picks a
 * subclass from it.
 */
package tvos.tv.channel;

/** Tuner types, numbered as the device and EnTCLDtvType number them (the tuner's int is one number for both). */
public enum TEnTunerType {
    TUNER_DVBC,
    TUNER_DTMB,
    TUNER_DVBT,
    TUNER_ATSC,
    TUNER_CQAM,
    TUNER_ISDB,
    TUNER_ISDB_C,
    TUNER_DVBS,
    TUNER_ISDB_S,
    TUNER_ALL,
    TUNER_MAX;
}

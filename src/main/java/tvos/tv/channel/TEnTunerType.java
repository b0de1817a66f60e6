package tvos.tv.channel;

public enum TEnTunerType {
    TUNER_DVBS,
    TUNER_DVBT,
    TUNER_DVBC,
    TUNER_ISDB,
    TUNER_ISDB_C,
    TUNER_ISDB_S,
    TUNER_DTMB,
    TUNER_ATSC,
    TUNER_CQAM,
    TUNER_ALL,
    TUNER_MAX;
}

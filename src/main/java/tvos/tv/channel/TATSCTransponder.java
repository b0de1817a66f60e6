/*
 * An ATSC transponder; it adds nothing to TTransponder's frequency and tuner type.
 */
package tvos.tv.channel;

public class TATSCTransponder extends TTransponder {
}

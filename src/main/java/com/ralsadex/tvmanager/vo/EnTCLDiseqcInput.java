/*
 * DiSEqC satellite input choices: disabled at ordinal 0, and inputs A to D at ordinals 1 to 4.
 */
package com.ralsadex.tvmanager.vo;

public enum  EnTCLDiseqcInput {
	EN_TCL_SATELLITE_DISEQC_COM_DISABLE,
	EN_TCL_SATELLITE_DISEQC_COM_A,
	EN_TCL_SATELLITE_DISEQC_COM_B,
	EN_TCL_SATELLITE_DISEQC_COM_C,
	EN_TCL_SATELLITE_DISEQC_COM_D,
}

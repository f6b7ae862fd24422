/*
 * Holds int constants named after the group tags of TxtSPConstants; as interface fields they are
 * compile-time constants that are copied into the classes that read them.
 */
package br.com.zenmeren.conversor.txt;

public interface TxtSpIndices {

	// ******************************************************
	//                      GRUPO A
	// ******************************************************

	public final static int GRUPO_A_VERSAO = 0;

	// ******************************************************
	//                      GRUPO B
	// ******************************************************

	public final static int GRUPO_B_V400_MODELO    = 3;
	/**
	 * Counting MODELO at 3, the B values from MODELO to DH_EMI take 3 to 6 in a row, while TP_AMB
	 * jumps to 14.
	 */
	public final static int GRUPO_B_V400_SERIE     = 4;
	public final static int GRUPO_B_V400_NUMERO    = 5;
	public final static int GRUPO_B_V400_DH_EMI    = 6;
	public final static int GRUPO_B_V400_TP_AMB    = 14;


	// ******************************************************
	//                      GRUPO B02
	// ******************************************************

	public final static int GRUPO_B02_CNPJ_OU_B01a_CPF    = 0;

	// ******************************************************
	//                      GRUPO C02
	// ******************************************************

	public final static int GRUPO_C02_CNPJ_OU_C02a_CPF = 0;

	// ******************************************************
	//                      EVENTOS
	// ******************************************************
	public final static int GRUPO_B_EVT_TP_AMB = 1;
	/**
	 * The event values 1, 2 and 4 skip 3.
	 */
	public final static int GRUPO_B_EVT_CH_ACESSO = 2;
	public final static int GRUPO_B_EVT_TP_EVENTO = 4;
}

/*
 * Zero-based field positions within the 0000 and 1000 event txt lines, with one constant per
 * field, each prefixed by the group it belongs to.
 */
package br.com.zenmeren.conversor.txt;

public abstract class TxtNddEventoIndices {

    public static final int GRUPO_LINHA_0000_VERSAO_EVENTO = 0;
    public static final int GRUPO_LINHA_0000_EVENTO = 1;

    /**
     * Index 0 holds the combined id field, while the event type, access key and sequence number
     * each also have their own index: 6, 4 and 7.
     */
    public static final int GRUPO_LINHA_1000_ID_TPEVENTO_CHAVE_NSEQEVENTO = 0;
    public static final int GRUPO_LINHA_1000_C_ORGAO = 1;
    public static final int GRUPO_LINHA_1000_TP_AMB = 2;
    public static final int GRUPO_LINHA_1000_CNPJ = 3;
    public static final int GRUPO_LINHA_1000_CHAVE_ACESSO = 4;
    public static final int GRUPO_LINHA_1000_DH_EVENTO = 5;
    public static final int GRUPO_LINHA_1000_TP_EVENTO = 6;
    public static final int GRUPO_LINHA_1000_NSEQ_EVENTO = 7;
    
    private TxtNddEventoIndices() {
        //Evitar Instanciacao
    }
}

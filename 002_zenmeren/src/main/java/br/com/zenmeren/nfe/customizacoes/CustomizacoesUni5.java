package br.com.zenmeren.nfe.customizacoes;

import br.com.zenmeren.util.Boleto;

public class CustomizacoesUni5 {
    
    /**
     * The key strings are compared by their values, so changing a value changes which entry is
     * found. Renaming a constant does not.
     */
    public static final String CODIGO_CLIENTE = "CCLI";
    public static final String VEICULO = "VEIC";
    public static final String CARGA = "CRGA";
    public static final String ROTA = "ROTA";
    public static final String ITINERARIO = "ITINER";
    public static final String OPERACAO = "OPER";
    public static final String HORA_NOTURNO = "HRNT";
    public static final String CODIGO_BARRAS = "COD_BARRAS";
    public static final String MATR_MOTORISTA = "MMOT";
    public static final String NOME_VENDEDOR = "VEND";
    public static final String TIRAR_COPIA = "TCOP";
    public static final String MAPA_NCM = "MAPA_NCM";
    public static final String FANTASIA_DESTINATARIO = "FDES";
    public static final String FORMA_PAGAMENTO = "FPAG";
    public static final String PRAZO = "PRAZ";
    
    /**
     * @param codigoBarras do boleto, 44 dígitos, fator de vencimento parcialmente corrompido
     * @param ddMMyyyyVencimento vencimento esperado
     * @return String com 44 dígitos com código de barras do boleto correto
     */
    public static String getCodigoBarrasFVCorrigido(String codigoBarras, String ddMMyyyyVencimento) {
    	return Boleto.recalcularFatorVencimento(codigoBarras, ddMMyyyyVencimento);
    }
    
    /**
     * @param codigoBarrasNaoFormatado do boleto, 44 dígitos, fator de vencimento parcialmente corrompido
     * @param ddMMyyyyVencimento vencimento esperado
     * @return String do código de barras do boleto já formatada para impressão
     */
    public static String getCodigoBarrasFormatadoFVCorrigido(String codigoBarrasNaoFormatado, String ddMMyyyyVencimento) {
    	// The vencimento factor is corrected on the raw 44 digits first, and only then is the
    	// printed representation built.
    	return Boleto.montaRepresentacaoNumerica(getCodigoBarrasFVCorrigido(codigoBarrasNaoFormatado, ddMMyyyyVencimento));
    }
    
    /**
     * Manual check that prints one formatted, corrected barcode. The vencimento must be eight
     * digits in ddMMyyyy form, with no separators.
     */
    public static void main(String[] args) {
    	System.out.println(getCodigoBarrasFormatadoFVCorrigido("34195457200000155801090103927810654130004000", "15042010"));
	}
    
}

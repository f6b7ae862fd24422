package br.com.zenmeren.impressao.processador.estilo;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Marca o texto com as tags de estilo que o programa de impressao do cupom interpreta: negrito
 * &lt;b&gt;, fonte condensada &lt;c&gt;, QR Code &lt;qrcode&gt; e texto ao lado do QR Code
 * &lt;lqrcode&gt;. As tags nao ocupam colunas no papel.
 */
public class Estilizador {

	/** As tags que esta classe escreve (para medir o texto sem elas). */
	public static final Pattern TAGS = Pattern.compile("</?(b|c|qrcode|lqrcode)>");

	private static final String INICIO_QRCODE = "<qrcode>";
	private static final String FIM_QRCODE = "</qrcode>";

	public String aplicarEstiloNegrito(String texto) {
		return envolver("b", texto);
	}

	public String aplicarEstiloReduzido(String texto) {
		return envolver("c", texto);
	}

	public String alinharAoLadoDoQrCode(String texto) {
		return envolver("lqrcode", texto);
	}

	public String aplicarTagsQrCode(String texto) {
		return INICIO_QRCODE + StringUtils.defaultString(texto) + FIM_QRCODE;
	}

	public String getInicioTagQrCode() {
		return INICIO_QRCODE;
	}

	public String getFimTagQrCode() {
		return FIM_QRCODE;
	}

	private static String envolver(String tag, String texto) {
		return "<" + tag + ">" + StringUtils.defaultString(texto) + "</" + tag + ">";
	}
}

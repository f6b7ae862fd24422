/*
 * Base for rendering a fiscal document as plain text for a printer. The constructor picks the
 * paper size from the config parameters, defaulting to MM_80. It then builds a ProcessadorTexto
 * sized for that paper and an Estilizador. Subclasses fill a bean from the XML and compose the
 * text through the protected formatting and styling helpers, which delegate to those two objects.
 */
package br.com.zenmeren;

import br.com.zenmeren.dame.ConfigDame;
import br.com.zenmeren.dame.IRDameBean;
import br.com.zenmeren.impressao.configuracao.TAMANHO_PAPEL;
import br.com.zenmeren.impressao.model.ImpressaoDFeEmTexto;
import br.com.zenmeren.impressao.processador.ProcessadorTexto;
import br.com.zenmeren.impressao.processador.estilo.Estilizador;
import br.com.zenmeren.util.Data;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

public abstract class GerarDameTexto<E extends XmlObject, B extends IRDameBean> {

	private static final String FORMATADOR_DECIMAL_IMPRESSAO = "#,##0.00";
	private static final String ATRIBUTO_TAMANHO_PAPEL = "TAMANHO_PAPEL";
	private static final Locale LOCALE = new Locale("pt", "BR");
	protected static final String QUEBRA_DE_LINHA = System.lineSeparator();

	protected ConfigDame config;
	protected ProcessadorTexto processador;
	protected Estilizador estilizador;
	protected TAMANHO_PAPEL tamanhoPapel;

	public GerarDameTexto(ConfigDame config) {
		this.config = config;
		// The parameter value is cast directly, so it must be a TAMANHO_PAPEL instance. A missing
		// map or a missing key selects the 80 mm default.
		if (this.config.getParametros() != null && this.config.getParametros().containsKey(ATRIBUTO_TAMANHO_PAPEL)) {
			this.tamanhoPapel = (TAMANHO_PAPEL) this.config.getParametros().get(ATRIBUTO_TAMANHO_PAPEL);
		} else {
			this.tamanhoPapel = TAMANHO_PAPEL.MM_80;
		}
		this.processador = new ProcessadorTexto(tamanhoPapel);
		this.estilizador = new Estilizador();
	}

	public abstract ImpressaoDFeEmTexto gerarImpressaoTexto(E xmlObject, Long nProt, Date dhProt, String xmlCustom,
			String mensagemFisco);

	protected abstract void preencherBean(B bean, E xmlObject, Long nProt, Date dhProt, String xmlCustom,
			String mensagemFisco);

	protected abstract void preencherBean(B bean, E xmlObject, Long nProt, Date dhProt, String xmlCustom,
			String mensagemFisco, String xmlProt);

	/**
	 * Groups thousands with the pt-BR separators and always shows two decimals, so 1234.5 becomes
	 * "1.234,50".
	 */
	protected String formatarValorDecimal(Double valor) {
		DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(LOCALE);
		format.applyPattern(FORMATADOR_DECIMAL_IMPRESSAO);
		return format.format(valor);
	}

	/**
	 * Day-first, 24-hour format with seconds, for example 05/03/2021 14:07:09.
	 */
	protected String formatarData(Date data) {
		return Data.formatar(data, "dd/MM/yyyy HH:mm:ss");
	}

	protected String aplicarEstiloNegrito(String texto) {
		return estilizador.aplicarEstiloNegrito(texto);
	}

	protected String alinharAoLadoDoQrCode(String texto) {
		return estilizador.alinharAoLadoDoQrCode(texto);
	}

	protected String aplicarEstiloReduzido(String texto) {
		return estilizador.aplicarEstiloReduzido(texto);
	}

	/**
	 * The text is centred within the condensed column count of the paper size. Each resulting line
	 * is then styled on its own, and the line separators are not re-added between the styled
	 * pieces.
	 */
	protected String alinharAoCentroComEstiloReduzido(String texto) {
		String textoResultante = processador.alinharAoCentro(texto, tamanhoPapel.getQuantidadeColunasCondensado());
		StringBuilder sb = new StringBuilder();
		for (String linhaTexto : textoResultante.split(QUEBRA_DE_LINHA)) {
			sb.append(aplicarEstiloReduzido(linhaTexto));
		}
		return sb.toString();
	}

	protected String aplicarTagsQrCode(String texto) {
		return estilizador.aplicarTagsQrCode(texto);
	}

	protected String aplicarTagInicioQrCode() {
		return estilizador.getInicioTagQrCode();
	}

	protected String aplicarTagFimQrCode() {
		return estilizador.getFimTagQrCode();
	}
}

package br.com.zenmeren.dfeholder.util;

import br.com.zenmeren.dfeholder.enums.MODELO_ME;
import br.com.zenmeren.dfeholder.enums.VERSAO_ME;
import br.com.zenmeren.model.xml.wrapper.support.XmlBeanUtil;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.io.Serializable;
import java.security.SecureRandom;

import org.apache.commons.lang3.StringUtils;

/**
 * Chave de acesso de um DF-e (NF-e, NFC-e, CT-e, MDF-e): 44 digitos formados por cUF(2) AAMM(4)
 * CNPJ do emitente(14) modelo(2) serie(3) numero(9) tpEmis(1) codigo numerico(8) e o digito
 * verificador(1), calculado pelo modulo 11 sobre os 43 primeiros (pesos 2 a 9 da direita para a
 * esquerda; restos 0 e 1 dao digito 0).
 */
public class ChaveAcesso implements IChaveAcesso, Serializable {
	private static final long serialVersionUID = 1L;

	private static final int TAMANHO = 44;

	private static final SecureRandom RANDOM = new SecureRandom();

	private final String chave;

	/**
	 * @param chave os 44 digitos (caracteres que nao sao digitos sao ignorados, ex.: a mascara)
	 * @throws IllegalArgumentException se nao tiver 44 digitos ou o digito verificador nao conferir
	 */
	public ChaveAcesso(String chave) {
		this(chave, null, false);
	}

	/** @see #ChaveAcesso(String) */
	public ChaveAcesso(String chave, VERSAO_ME versao) {
		this(chave, versao, false);
	}

	/**
	 * @param versao versao do leiaute do documento (as posicoes sao as mesmas em todas)
	 * @param ignorarDigitoVerificador true aceita a chave mesmo com o digito verificador errado
	 *          (documentos referenciados de terceiros); o tamanho continua exigido
	 */
	public ChaveAcesso(String chave, VERSAO_ME versao, boolean ignorarDigitoVerificador) {
		String digitos = chave == null ? "" : chave.replaceAll("\\D", "");
		if (digitos.length() != TAMANHO)
			throw new IllegalArgumentException("Chave de acesso deve ter " + TAMANHO + " digitos: " + chave);
		if (!ignorarDigitoVerificador
				&& !XmlBeanUtil.calculaDigitoVerificador(digitos).equals(digitos.substring(TAMANHO - 1)))
			throw new IllegalArgumentException("Digito verificador da chave de acesso invalido: " + chave);
		this.chave = digitos;
	}

	/** @return a chave em 11 blocos de 4 digitos separados por espaco, como impressa no DANFE */
	public static String getDanfeMask(String chave) {
		if (chave == null)
			return null;
		String digitos = chave.replaceAll("\\D", "");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < digitos.length(); i += 4) {
			if (i > 0)
				sb.append(' ');
			sb.append(digitos, i, Math.min(i + 4, digitos.length()));
		}
		return sb.toString();
	}

	/** @return um codigo numerico aleatorio de 9 digitos (cNF do leiaute 1.10, que o usa inteiro) */
	public static String gerarCodigoNumerico() {
		return StringUtils.leftPad(String.valueOf(RANDOM.nextInt(1000000000)), 9, '0');
	}

	@Override
	public String getNoMask() {
		return this.chave;
	}

	/** @return os 43 digitos sem o digito verificador */
	public String getChaveParcial() {
		return this.chave.substring(0, TAMANHO - 1);
	}

	/** @return a UF do emitente (cUF), ou null se o codigo nao existir */
	public UF getUfEmitente() {
		return UF.fromCodigo(this.chave.substring(0, 2));
	}

	@Override
	public UCpfCnpj getCnpjEmitente() {
		return new UCpfCnpj(this.chave.substring(6, 20));
	}

	@Override
	public MODELO_ME getModelo() {
		return MODELO_ME.fromString(this.chave.substring(20, 22));
	}

	public int getSerie() {
		return Integer.parseInt(this.chave.substring(22, 25));
	}

	public int getNumrDocFiscal() {
		return Integer.parseInt(this.chave.substring(25, 34));
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ChaveAcesso && ((ChaveAcesso) obj).chave.equals(this.chave);
	}

	@Override
	public int hashCode() {
		return this.chave.hashCode();
	}

	@Override
	public String toString() {
		return this.chave;
	}
}

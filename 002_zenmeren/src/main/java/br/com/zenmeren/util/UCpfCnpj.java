package br.com.zenmeren.util;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Documento de uma pessoa: CNPJ completo (14 digitos), CNPJ base (8 digitos, a raiz que identifica
 * a empresa) ou CPF (11 digitos). Aceita o numero com ou sem mascara; zeros a esquerda perdidos
 * (ex.: numero lido como inteiro) sao recompostos pelo tamanho.
 */
public class UCpfCnpj implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String numero;

	/**
	 * @param cpfCnpj CNPJ, CNPJ base ou CPF, com ou sem mascara
	 * @throws IllegalArgumentException se vazio ou com mais de 14 digitos
	 */
	public UCpfCnpj(String cpfCnpj) {
		String digitos = cpfCnpj == null ? "" : cpfCnpj.replaceAll("\\D", "");
		if (digitos.isEmpty() || digitos.length() > 14)
			throw new IllegalArgumentException("CPF/CNPJ invalido: " + cpfCnpj);
		int tamanho = digitos.length() <= 8 ? 8 : (digitos.length() <= 11 ? 11 : 14);
		this.numero = StringUtils.leftPad(digitos, tamanho, '0');
	}

	/**
	 * @return o documento, ou null se o texto for vazio, tiver outros caracteres alem de digitos e da
	 *         mascara (. / - espaco) ou mais de 14 digitos
	 */
	public static UCpfCnpj parse(String cpfCnpj) {
		if (StringUtils.isBlank(cpfCnpj) || !cpfCnpj.matches("[\\d./\\- ]+"))
			return null;
		String digitos = cpfCnpj.replaceAll("\\D", "");
		return digitos.isEmpty() || digitos.length() > 14 ? null : new UCpfCnpj(digitos);
	}

	/** @return o numero com mascara, ou null se o texto nao for um documento (ver {@link #parse(String)}) */
	public static String getWithMask(String cpfCnpj) {
		UCpfCnpj u = parse(cpfCnpj);
		return u == null ? null : u.getWithMask();
	}

	/** @return os 8 digitos do CNPJ base do numero informado, ou null se o texto nao for um documento */
	public static String getCnpjBaseString(String cpfCnpj) {
		UCpfCnpj u = parse(cpfCnpj);
		return u == null ? null : u.getCnpjBaseString();
	}

	public boolean isCnpjCompleto() {
		return this.numero.length() == 14;
	}

	public boolean isCnpjBase() {
		return this.numero.length() == 8;
	}

	/** @return so os digitos */
	public String getNoMask() {
		return this.numero;
	}

	/** @return o mesmo que {@link #getNoMask()} */
	public String getCpfCnpj() {
		return this.numero;
	}

	/** @return 00.000.000/0000-00 (CNPJ), 000.000.000-00 (CPF) ou 00.000.000 (CNPJ base) */
	public String getWithMask() {
		String n = this.numero;
		if (isCnpjCompleto())
			return n.substring(0, 2) + "." + n.substring(2, 5) + "." + n.substring(5, 8) + "/" + n.substring(8, 12)
					+ "-" + n.substring(12);
		if (this.numero.length() == 11)
			return n.substring(0, 3) + "." + n.substring(3, 6) + "." + n.substring(6, 9) + "-" + n.substring(9);
		return n.substring(0, 2) + "." + n.substring(2, 5) + "." + n.substring(5);
	}

	/** @return o CNPJ base (8 primeiros digitos) de um CNPJ; um CNPJ base ou um CPF e a sua propria base */
	public UCpfCnpj getCnpjBase() {
		return isCnpjCompleto() ? new UCpfCnpj(this.numero.substring(0, 8)) : this;
	}

	public String getCnpjBaseString() {
		return getCnpjBase().getNoMask();
	}

	public long asLong() {
		return Long.parseLong(this.numero);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof UCpfCnpj && ((UCpfCnpj) obj).numero.equals(this.numero);
	}

	@Override
	public int hashCode() {
		return this.numero.hashCode();
	}

	@Override
	public String toString() {
		return this.numero;
	}
}

package br.com.zenmeren.util;

import br.com.zenmeren.dfeholder.util.ChaveAcesso;

/** Mascaras de campos para impressao. Todos aceitam null (e devolvem null). */
public final class FormatadorCampo {
	private FormatadorCampo() {
	}

	/** @return 00.000.000/0000-00; um texto que nao tenha 14 digitos volta como veio */
	public static String formatarCNPJ(String cnpj) {
		return mascarar(cnpj, 14);
	}

	/** @return 000.000.000-00; um texto que nao tenha 11 digitos volta como veio */
	public static String formatarCPF(String cpf) {
		return mascarar(cpf, 11);
	}

	private static String mascarar(String numero, int digitos) {
		if (numero == null)
			return null;
		String d = numero.replaceAll("\\D", "");
		return d.length() == digitos ? new UCpfCnpj(d).getWithMask() : numero;
	}

	/** @see Numero#formatarCEP(String) */
	public static String formatarCEP(String cep) {
		return Numero.formatarCEP(cep);
	}

	/** @see Numero#formatarFone(String) */
	public static String formatarFone(String fone) {
		return Numero.formatarFone(fone);
	}

	/** @return a chave em blocos de 4 digitos separados por espaco */
	public static String formatarChaveAcesso(String chave) {
		return ChaveAcesso.getDanfeMask(chave);
	}

	/** @return AAA-0000 para uma placa no padrao antigo; outras (ex.: Mercosul) voltam como vieram */
	public static String formatarPlaca(String placa) {
		if (placa == null)
			return null;
		String p = placa.trim().toUpperCase();
		return p.matches("[A-Z]{3}[0-9]{4}") ? p.substring(0, 3) + "-" + p.substring(3) : placa;
	}
}

package br.com.zenmeren.dfeholder.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Versoes de leiaute de cada modelo. Cada constante conhece as operacoes que atende e, quando o
 * leiaute de uma operacao tem numero proprio (ex.: cancelamento e inutilizacao da NF-e 1.10 sao
 * 1.07), essa versao especifica.
 */
public enum VERSAO_ME {
	NFE_1_10(MODELO_ME.NFE, "1.10", "1.07", semEvento()),
	NFE_2_00(MODELO_ME.NFE, "2.00", null, semEvento()),
	NFE_3_00(MODELO_ME.NFE, "3.00", null, semEvento()),
	NFE_3_10(MODELO_ME.NFE, "3.10", null, semEvento()),
	NFE_4_00(MODELO_ME.NFE, "4.00", null, semEvento()),
	NFE_EVENTO_1_00(MODELO_ME.NFE, "1.00", null, EnumSet.of(OPERACAO.EVENTO)),
	NFCE_3_00(MODELO_ME.NFCE, "3.00", null, semEvento()),
	NFCE_3_10(MODELO_ME.NFCE, "3.10", null, semEvento()),
	NFCE_4_00(MODELO_ME.NFCE, "4.00", null, semEvento()),
	CTE_1_02(MODELO_ME.CTE, "1.02", null, semEvento()),
	CTE_1_03(MODELO_ME.CTE, "1.03", null, semEvento()),
	CTE_1_04(MODELO_ME.CTE, "1.04", null, semEvento()),
	CTE_2_00(MODELO_ME.CTE, "2.00", null, EnumSet.allOf(OPERACAO.class)),
	CTE_3_00(MODELO_ME.CTE, "3.00", null, EnumSet.allOf(OPERACAO.class)),
	CTE_4_00(MODELO_ME.CTE, "4.00", null, EnumSet.allOf(OPERACAO.class)),
	MDFE_1_00(MODELO_ME.MDFE, "1.00", null, EnumSet.allOf(OPERACAO.class)),
	MDFE_3_00(MODELO_ME.MDFE, "3.00", null, EnumSet.allOf(OPERACAO.class)),
	SAT_CFE_0_07(MODELO_ME.SAT_CFE, "0.07", null, EnumSet.allOf(OPERACAO.class)),
	SAT_CFE_0_08(MODELO_ME.SAT_CFE, "0.08", null, EnumSet.allOf(OPERACAO.class)),
	MIDAS_NFSE_1_2(MODELO_ME.NFSE, "1.2", null, EnumSet.allOf(OPERACAO.class)),
	ABRASF_NFSE_1_00(MODELO_ME.NFSE, "1.00", null, EnumSet.allOf(OPERACAO.class)),
	ABRASF_NFSE_2_00(MODELO_ME.NFSE, "2.00", null, EnumSet.allOf(OPERACAO.class)),
	ABRASF_NFSE_2_01(MODELO_ME.NFSE, "2.01", null, EnumSet.allOf(OPERACAO.class)),
	ABRASF_NFSE_2_02(MODELO_ME.NFSE, "2.02", null, EnumSet.allOf(OPERACAO.class)),
	ABRASF_NFSE_2_03(MODELO_ME.NFSE, "2.03", null, EnumSet.allOf(OPERACAO.class)),
	ABRASF_NFSE_2_04(MODELO_ME.NFSE, "2.04", null, EnumSet.allOf(OPERACAO.class)),
	GINFES_NFSE_2_00(MODELO_ME.NFSE, "2.00", null, EnumSet.noneOf(OPERACAO.class)),
	GINFES_NFSE_3_00(MODELO_ME.NFSE, "3.00", null, EnumSet.noneOf(OPERACAO.class));

	private final MODELO_ME modelo;
	private final String versao;
	/** versao do leiaute de cancelamento e inutilizacao, quando difere da versao do documento */
	private final String versaoCancInut;
	private final Set<OPERACAO> operacoes;

	private VERSAO_ME(MODELO_ME modelo, String versao, String versaoCancInut, Set<OPERACAO> operacoes) {
		this.modelo = modelo;
		this.versao = versao;
		this.versaoCancInut = versaoCancInut;
		this.operacoes = Collections.unmodifiableSet(operacoes);
	}

	private static Set<OPERACAO> semEvento() {
		return EnumSet.complementOf(EnumSet.of(OPERACAO.EVENTO));
	}

	public MODELO_ME getModelo() {
		return this.modelo;
	}

	/** @return o numero da versao, ex.: "3.10" */
	public String getVersao() {
		return this.versao;
	}

	/** @return o numero do leiaute da operacao nesta versao (ex.: "1.07" da inutilizacao da NF-e 1.10) */
	public String getVersaoEspecifica(OPERACAO operacao) {
		if (this.versaoCancInut != null
				&& (operacao == OPERACAO.CANCELAMENTO || operacao == OPERACAO.INUTILIZACAO))
			return this.versaoCancInut;
		return this.versao;
	}

	/**
	 * @return a versao do modelo cujo numero e o informado, em qualquer operacao; null se nao houver
	 */
	public static VERSAO_ME from(String versao, MODELO_ME modelo) {
		VERSAO_ME v = from(versao, modelo, OPERACAO.ENVIO);
		return v != null ? v : from(versao, modelo, OPERACAO.EVENTO);
	}

	/**
	 * @param versao numero da versao (do documento ou da operacao, ex.: "1.07")
	 * @return a versao do modelo que atende a operacao com esse numero; null se nao houver
	 */
	public static VERSAO_ME from(String versao, MODELO_ME modelo, OPERACAO operacao) {
		if (versao == null || modelo == null)
			return null;
		// os eventos da NFC-e usam o leiaute de evento da NF-e
		if (modelo == MODELO_ME.NFCE && operacao == OPERACAO.EVENTO)
			modelo = MODELO_ME.NFE;
		String v = versao.trim();
		for (VERSAO_ME vm : values()) {
			if (vm.modelo != modelo || (operacao != null && !vm.operacoes.contains(operacao)))
				continue;
			if (vm.versao.equals(v) || (operacao != null && vm.getVersaoEspecifica(operacao).equals(v)))
				return vm;
		}
		return null;
	}

	/** @return a versao mais nova do modelo que atende a operacao, ou null */
	public static VERSAO_ME getUltimaVersao(MODELO_ME modelo, OPERACAO operacao) {
		List<VERSAO_ME> todas = Arrays.asList(values());
		for (int i = todas.size() - 1; i >= 0; i--) {
			VERSAO_ME vm = todas.get(i);
			if (vm.modelo == modelo && (operacao == null || vm.operacoes.contains(operacao)))
				return vm;
		}
		return null;
	}

	/**
	 * Leiaute GINFES de um XML de NFS-e: 3.00 quando usa os schemas "_v03", 2.00 quando e GINFES
	 * sem eles.
	 *
	 * @return a versao GINFES, ou null se o XML nao for GINFES
	 */
	public static VERSAO_ME getVersaoLayoutGinfes(String xml) {
		if (xml == null || !xml.toLowerCase().contains("ginfes"))
			return null;
		return xml.contains("_v03.xsd") ? GINFES_NFSE_3_00 : GINFES_NFSE_2_00;
	}
}

/*
 * Checks three lookups against fixed rows on a rebuilt schema. The first finds the SMTP account of
 * a company through its `conta_empresa`. The second finds the tax-diagnosis flag of a company, by
 * full CNPJ or by base. The third finds municipality IBGE codes by UF and name. Account 1 has its
 * own SMTP and diagnosis switched on. Account 2 has neither.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.me.SecurityType;
import br.com.zenmeren.nfe.entidade.ContaSmtp;
import br.com.zenmeren.nfe.negocio.NConta;
import br.com.zenmeren.nfe.negocio.NDiagnosticoTributario;
import br.com.zenmeren.nfe.negocio.NMunicipio;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Consultas auxiliares. A conta de uma empresa (SQL nativo em conta: SMTP proprio e diagnostico
 * tributario) e o codigo IBGE de um municipio (consultas nomeadas).
 */
class PersistenciaConsultasTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		// The municipalities include accented names with an unaccented search name, and two "Bom
		// Jesus" in different UFs.
		BancoDeTeste.executar(
				"INSERT INTO conta (id_conta, rem_especifico, smtp_serv, smtp_porta, smtp_usuario, smtp_senha, smtp_remetente,"
						+ " smtp_protocolo, smtp_conta_se_espc_falhar, diagnostico_tributario_ativo) VALUES"
						+ " (1, TRUE, 'smtp.conta.test', 587, 'usuario', 'senha', 'nfe@conta.test', 'STARTTLS', TRUE, TRUE),"
						+ " (2, FALSE, NULL, NULL, NULL, NULL, NULL, NULL, NULL, FALSE)",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, conta_empresa) VALUES"
						+ " (1, 'Um', 'Um', '10000001', 1), (2, 'Dois', 'Dois', '20000002', 2)",
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge, nome_municipio_pesquisa) VALUES"
						+ " (1, 'São Paulo', 'SP', 3550308, 'SAO PAULO'), (2, 'São Paulo de Olivença', 'AM', 1303908, 'SAO PAULO DE OLIVENCA'),"
						+ " (3, 'Bom Jesus', 'PI', 2201903, 'BOM JESUS'), (4, 'Bom Jesus', 'RS', 4302303, 'BOM JESUS')");
	}

	@AfterEach
	void fechar() {
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	@Test
	void smtpProprioDaContaDaEmpresa() {
		ContaSmtp conta = NConta.getInstance().getContaSmtpByIdEmpresa(1L);
		assertEquals("smtp.conta.test", conta.getServidorSmtp());
		assertEquals(Integer.valueOf(587), conta.getPortaSmtp());
		assertEquals("nfe@conta.test", conta.getRemetenteSmtp());
		// The text 'STARTTLS' in `smtp_protocolo` maps to the `SecurityType` constant.
		assertEquals(SecurityType.STARTTLS, conta.getProtocolo());
		assertTrue(conta.getUtilizarSmtpContaSeEspecificoFalhar());

		// Company 2's account has `rem_especifico` FALSE and no SMTP data, so no account is
		// returned.
		assertNull(NConta.getInstance().getContaSmtpByIdEmpresa(2L));
	}

	@Test
	void codigoIbgePorUfENome() {
		NMunicipio negocio = new NMunicipio();
		// A lowercase UF and an unaccented name still find São Paulo through
		// `nome_municipio_pesquisa`.
		assertEquals(Integer.valueOf(3550308), negocio.findCodIbgeByUfAndNomeMunicipioOrNomeMunicipioPesquisa("sp", "sao paulo"));
		assertEquals(Integer.valueOf(3550308), negocio.findCodIbgeByUfAndNomeMunicipioOrNomeMunicipioPesquisa("SP", "São Paulo"));
		// The name exists, but not in RJ, so the result is null.
		assertNull(negocio.findCodIbgeByUfAndNomeMunicipioOrNomeMunicipioPesquisa("RJ", "sao paulo"));
		// Without a UF, both "Bom Jesus" rows match, one in PI and one in RS.
		assertEquals(2, negocio.findCodIbgeByNomeMunicipioOrNomeMunicipioPesquisa("bom jesus").size());
	}

	@Test
	void diagnosticoTributarioPelaContaDoCnpjBase() {
		// The full CNPJ resolves to base 10000001, and so to account 1, which is active.
		assertTrue(NDiagnosticoTributario.getInstance().isDiagnosticoTributarioAtivo("10000001000110"));
		// An 8-digit base is also accepted; it leads to account 2, which is inactive.
		assertFalse(NDiagnosticoTributario.getInstance().isDiagnosticoTributarioAtivo("20000002"));
	}
}

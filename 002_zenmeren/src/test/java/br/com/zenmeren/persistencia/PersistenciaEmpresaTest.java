/*
 * Checks company and user queries in `NEmpresa` and `NUsuario` against shared fixtures. Company 1
 * has an A1 certificate valid for 10 days, company 2 one valid for 300 days, company 3 one that
 * has expired, and company 4 one valid for 500 days. Company 4 is disabled, but its certificate
 * file is stored in `arquivo`. Users ana and bia have both permissions, caio has only the alert
 * permission, and bia has turned off the certificate alert. Tests that read configuration clear
 * the Ehcache caches after inserting parameters.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.commons.util.InfoPKCS;
import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.TipoCertificado;
import br.com.zenmeren.nfe.negocio.NEmpresa;
import br.com.zenmeren.nfe.negocio.NUsuario;
import br.com.zenmeren.util.UCpfCnpj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.ehcache.CacheManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Sobre o banco: empresas com certificado (JPQL com ordenacao e limite vindos da
 * configuracao), consulta por CNPJ base e destinatarios de alerta (SQL nativo).
 */
class PersistenciaEmpresaTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		CacheManager.getInstance().clearAll();
		// The column stores the keystore type text taken from the enum, so the fixture always
		// matches what the mapping reads.
		String a1 = TipoCertificado.A1.getKeystoreType();
		BancoDeTeste.executar(
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'CURITIBA', 'PR', 4106902)",
				"INSERT INTO arquivo (id_arquivo, arquivo) VALUES (1, decode('30820102', 'hex'))",
				"INSERT INTO parametros_empresa (id_parametros_empresa, id_empresa, tipo_certificado, validade_certificado,"
						+ " arquivo_certificado_a1) VALUES"
						+ " (1, 1, '" + a1 + "', CURRENT_DATE + 10, NULL), (2, 2, '" + a1 + "', CURRENT_DATE + 300, NULL),"
						+ " (3, 3, '" + a1 + "', CURRENT_DATE - 5, NULL), (4, 4, '" + a1 + "', CURRENT_DATE + 500, 1)",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, habilitada, id_parametros_empresa) VALUES"
						+ " (1, 'Um', 'Um', '10000001', TRUE, 1), (2, 'Dois', 'Dois', '20000002', TRUE, 2),"
						+ " (3, 'Tres', 'Tres', '30000003', TRUE, 3), (4, 'Quatro', 'Quatro', '40000004', FALSE, 4)",
				"INSERT INTO nfe_filial (id_filial, cnpj_filial, id_empresa, id_municipio, habilitada) VALUES"
						+ " (1, '10000001000110', 1, 1, TRUE), (2, '20000002000120', 2, 1, TRUE)",
				"INSERT INTO usuario (nome_usuario, nome, email_usuario, ativo, data_senha, perfil_id) VALUES"
						+ " ('ana', 'Ana', 'ana@x.test', TRUE, CURRENT_DATE, 1), ('bia', 'Bia', 'bia@x.test', TRUE, CURRENT_DATE, 1),"
						+ " ('caio', 'Caio', 'caio@x.test', TRUE, CURRENT_DATE, 2)",
				"INSERT INTO perfil_permissoes (perfil_id, permissao) VALUES (1, 'ROLE_GERENCIAR_ALERTAS_E_NOTIFICACOES'),"
						+ " (1, 'ROLE_GERENCIAR_EMPRESAS'), (2, 'ROLE_GERENCIAR_ALERTAS_E_NOTIFICACOES')",
				"INSERT INTO usuario_filiais (nome_usuario, filial_id) VALUES ('ana', 1), ('bia', 1), ('caio', 1)",
				"INSERT INTO preferencia_alerta (nome_usuario, venc_cert_digital) VALUES ('bia', FALSE)");
	}

	@AfterEach
	void fechar() {
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	/** So empresas habilitadas com A1 valido; QUANTIDADE_MAX_EMPRESAS_RODIZIO_CERTIFICADO = 1 deixa a de validade mais longa. */
	@Test
	void listaCertificadosA1ValidosComLimiteDaConfiguracao() throws Exception {
		NEmpresa negocio = new NEmpresa();
		List<? extends InfoPKCS> todas = negocio.listInfoPKCS(TipoCertificado.A1);
		// Companies 1 and 2 qualify. Company 3's certificate has expired, and company 4 is
		// disabled.
		assertEquals(2, todas.size());

		BancoDeTeste.executar("INSERT INTO nfe_parametro (nome, chave, valor) VALUES ('GLOBAL', 'QUANTIDADE_MAX_EMPRESAS_RODIZIO_CERTIFICADO', '1')");
		// The cache is cleared so the newly inserted global limit is actually read.
		CacheManager.getInstance().clearAll();
		List<? extends InfoPKCS> limitadas = negocio.listInfoPKCS(TipoCertificado.A1);
		assertEquals(1, limitadas.size());
		// With a limit of 1, company 2 (300 days) is kept ahead of company 1 (10 days).
		assertEquals("20000002", ((EEmpresa) limitadas.get(0)).getCnpjBaseString());
	}

	/** Com certificado: A1 guardado ou A3 com slot e pin, e sempre so as habilitadas. */
	@Test
	void empresasComCertificadoSaoAsHabilitadas() throws Exception {
		// Both new companies use A3 with a slot and PIN, but only company 6 is enabled.
		BancoDeTeste.executar("INSERT INTO parametros_empresa (id_parametros_empresa, id_empresa, tipo_certificado, slot, pin) VALUES"
				+ " (5, 5, '" + TipoCertificado.A3.getKeystoreType() + "', 1, '1234'), (6, 6, '" + TipoCertificado.A3.getKeystoreType() + "', 1, '1234')",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base, habilitada, id_parametros_empresa) VALUES"
						+ " (5, 'Cinco', 'Cinco', '50000005', FALSE, 5), (6, 'Seis', 'Seis', '60000006', TRUE, 6)");
		List<String> nomes = new ArrayList<String>();
		for (EEmpresa empresa : new NEmpresa().listarEmpresasComCertificado()) {
			nomes.add(empresa.getRazaoSocial());
		}
		// Company 6 is the only one listed. Companies 1 to 3 have an A1 certificate with no stored
		// file, and companies 4 and 5 are disabled.
		assertEquals(Arrays.asList("Seis"), nomes);
	}

	/** A empresa pelo CNPJ base de qualquer filial (o exemplo ignora habilitada, primitivo) e o seu certificado A1 guardado no banco. */
	@Test
	void consultaEmpresaPeloCnpjBase() throws Exception {
		NEmpresa negocio = new NEmpresa();
		// Company 4 has no branch and is disabled, yet the full CNPJ still finds it through base
		// 40000004.
		assertEquals("Quatro", negocio.consultar(new UCpfCnpj("40000004000140")).getRazaoSocial());
		InfoPKCS info = negocio.getInfoPKCSByCnpjBase(new UCpfCnpj("40000004"));
		assertEquals("Quatro", ((EEmpresa) info).getRazaoSocial());
		assertTrue(info.isA1());
		// Expects exactly the bytes inserted into `arquivo` row 1, the file that company 4's
		// parameters point to.
		assertArrayEquals(new byte[] { 0x30, (byte) 0x82, 0x01, 0x02 }, info.getBytesCertificadoA1());
	}

	/** Alerta de vencimento: quem tem as duas permissoes e nao desligou o alerta. */
	@Test
	void destinatariosDoAlertaDeVencimentoDeCertificado() {
		// Ana is the only match. Bia turned the alert off, and caio lacks
		// `ROLE_GERENCIAR_EMPRESAS`. All three are linked to branch 1 of base 10000001.
		List<String> emails = new NUsuario().listarEmailsUsuariosComAlertaVencimentoCertificado(new UCpfCnpj("10000001"));
		assertEquals(1, emails.size());
		assertEquals("ana@x.test", emails.get(0));
	}
}

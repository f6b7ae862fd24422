/*
 * Checks the JDBC path of PEmpresa against a freshly built schema. Setup seeds one company, one
 * branch with its parameters, and a user holding three roles on that branch. Each test then opens
 * a Transacao, runs one PEmpresa query and closes the transaction in finally. The first test
 * expects the three role rows to fold into one EFilialPapel, without the administrator role. The
 * second expects the branch found by CNPJ to come back with its municipality and company.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EFilialPapel;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.persistencia.PEmpresa;

import gov.sefaz.persistencia.Transacao;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Filiais de um usuario pelo JDBC (PEmpresa), com os papeis juntados por filial (sem o de
 * administrador) e os tipos de emissao NF-e, CT-e e NFC-e de cada uma.
 */
class PersistenciaFiliaisJdbcTest {

	@BeforeEach
	void preparar() throws Exception {
		// Rebuilding the schema before every test means each test sees only the rows inserted
		// here.
		BancoDeTeste.recriarEsquema();
		// The three emission types are seeded as 1, 7 and 9, so a swap between the NF-e, CT-e and
		// NFC-e columns would fail the asserts.
		BancoDeTeste.executar(
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'CURITIBA', 'PR', 4106902)",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base) VALUES (1, 'Empresa', 'Empresa', '10000001')",
				"INSERT INTO nfe_filial (id_filial, cnpj_filial, id_empresa, id_municipio) VALUES (1, '10000001000110', 1, 1)",
				"INSERT INTO parametros_filial (id_parametros_filial, id_filial, tipo_emissao_nfe, tipo_emissao_cte, tipo_emissao_nfce) VALUES (1, 1, 1, 7, 9)",
				"INSERT INTO usuario (nome_usuario, nome, data_senha) VALUES ('ana', 'Ana', CURRENT_DATE)",
				"INSERT INTO nfe_usuario_papel_filial (nome_usuario, id_filial, nome_papel) VALUES"
						+ " ('ana', 1, 'ppl_gerente'), ('ana', 1, 'ppl_faturista'), ('ana', 1, 'ppl_adm')");
	}

	@Test
	void filiaisDoUsuarioComPapeisETiposDeEmissao() throws Exception {
		EUsuario usuario = new EUsuario();
		usuario.setLogin("ana");
		Transacao transacao = new Transacao();
		try {
			List<EFilialPapel> filiais = new PEmpresa(transacao).listarFiliais(usuario);
			assertEquals(1, filiais.size());
			EFilialPapel filial = filiais.get(0);
			assertEquals("10000001000110", filial.getCnpjString());
			// Roles are compared after sorting because the test does not fix the order they come
			// back in; ppl_adm is seeded but must be absent.
			assertEquals(Arrays.asList("ppl_faturista", "ppl_gerente"), sorted(filial.getPapeis()));
			assertEquals(Integer.valueOf(1), filial.getParametros().getTipoEmissaoNFeInt());
			assertEquals(Integer.valueOf(7), filial.getParametros().getTipoEmissaoCTeInt());
			assertEquals(Integer.valueOf(9), filial.getParametros().getTipoEmissaoNFCeInt());
		} finally {
			transacao.closeQuietly();
		}
	}

	/** Uma filial pelo CNPJ, com o municipio e a empresa. */
	@Test
	void filialPeloCnpj() throws Exception {
		Transacao transacao = new Transacao();
		try {
			EFilial filial = new PEmpresa(transacao).consultarFilial("10000001000110");
			assertEquals("CURITIBA", filial.getEMunicipio().getNomeMunicipio());
			assertEquals("10000001", filial.getEEmpresa().getCnpjBaseString());
		} finally {
			transacao.closeQuietly();
		}
	}

	/**
	 * Copies the roles into an array and sorts it in natural order, so 'ppl_faturista' comes
	 * before 'ppl_gerente'; the returned list is fixed-size, which is enough for equals.
	 */
	private static List<String> sorted(List<String> papeis) {
		String[] vetor = papeis.toArray(new String[0]);
		Arrays.sort(vetor);
		return Arrays.asList(vetor);
	}
}

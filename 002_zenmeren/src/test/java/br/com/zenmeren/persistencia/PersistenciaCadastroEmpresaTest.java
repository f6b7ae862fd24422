/*
 * Runs one company through its whole life cycle on a freshly rebuilt schema: insert, rejection of
 * a duplicate, change, disabling and deletion. Each step calls `NEmpresa` and checks the result
 * with plain SQL over a separate JDBC connection. Between steps, `closeCurrentEntityManager`
 * detaches the entities, as happens between web requests. The order of the steps matters, because
 * each one starts from the rows left by the one before.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EMunicipio;
import br.com.zenmeren.nfe.entidade.ETokenEmpresa;
import br.com.zenmeren.nfe.negocio.NEmpresa;
import br.com.zenmeren.nfe.negocio.exception.CnpjJaCadastradoException;
import br.com.zenmeren.util.UCpfCnpj;
import br.com.zenmeren.util.UF;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Inclusao de empresa com filial, parametros e tokens (cascata, sequencias), recusa de CNPJ base
 * repetido, alteracao sem um token, desabilitacao e exclusao.
 */
class PersistenciaCadastroEmpresaTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		// Municipality id 1 is the one that `novaEmpresa` links to the branch; without this row
		// the branch insert has no municipality to reference.
		BancoDeTeste.executar(
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'CURITIBA', 'PR', 4106902)");
	}

	@AfterEach
	void fechar() {
		// Closes the entity manager after each test so no test reuses another's managed entities.
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	@Test
	void incluiDesabilitaEExcluiEmpresaComFilial() throws Exception {
		NEmpresa negocio = new NEmpresa();
		EEmpresa empresa = novaEmpresa("10000001000110");
		negocio.incluir(empresa);

		// The join checks the link in both directions: the company points to its parameters, and
		// the parameters point back to the company.
		assertEquals(1, contar("SELECT count(*) FROM nfe_empresa e JOIN parametros_empresa p ON p.id_parametros_empresa = e.id_parametros_empresa"
				+ " AND p.id_empresa = e.id_empresa WHERE e.cnpj_base = '10000001' AND e.habilitada"));
		assertEquals(1, contar("SELECT count(*) FROM nfe_filial f JOIN parametros_filial p ON p.id_parametros_filial = f.id_parametros_filial"
				+ " AND p.id_filial = f.id_filial WHERE f.cnpj_filial = '10000001000110'"));

		// The branch suffix differs but the CNPJ base 10000001 is the same, so the insert is
		// refused; the next count shows that no row was left behind.
		assertThrows(CnpjJaCadastradoException.class, () -> negocio.incluir(novaEmpresa("10000001000200")));
		assertEquals(1, contar("SELECT count(*) FROM nfe_empresa"));

		// outra requisicao: a empresa e lida de novo
		JpaDaoImplJse.closeCurrentEntityManager();
		empresa = negocio.consultar(new UCpfCnpj("10000001000110"));
		// Drops the token with sequence 1, leaving only token 2.
		empresa.getListaTokens().removeIf(t -> t.getSequencial() == 1);
		empresa.setRazaoSocial("Nova");
		// Reads the parameters while the entity manager is still open, so they are loaded before
		// the next line detaches the company.
		empresa.getParametros().getServidor();
		// a empresa volta do formulario em outra requisicao
		JpaDaoImplJse.closeCurrentEntityManager();
		negocio.alterar(empresa);
		// The count confirms that the detached company was merged: its new corporate name is saved
		// and token 2 is still linked to it.
		assertEquals(1, contar("SELECT count(*) FROM tokens_empresa t JOIN nfe_empresa e USING (id_empresa)"
				+ " WHERE t.sequencial = 2 AND e.razao_social = 'Nova'"));
		JpaDaoImplJse.closeCurrentEntityManager();
		empresa = negocio.consultar(new UCpfCnpj("10000001000110"));
		negocio.deveHabilitarEmpresa(false, empresa);
		assertEquals(0, contar("SELECT count(*) FROM nfe_empresa WHERE habilitada"));

		negocio.excluir(empresa);
		// Adds the four counts into a single number, so 0 means the company, branch and both
		// parameter rows are all gone.
		assertEquals(0, contar("SELECT (SELECT count(*) FROM nfe_empresa) + (SELECT count(*) FROM nfe_filial)"
				+ " + (SELECT count(*) FROM parametros_empresa) + (SELECT count(*) FROM parametros_filial)"));
	}

	/**
	 * Builds an unsaved company reached through its branch. It has two tokens with sequences 1 and
	 * 2, and each token points back to the company.
	 */
	private static EEmpresa novaEmpresa(String cnpjFilial) {
		EFilial filial = new EFilial(new UCpfCnpj(cnpjFilial));
		EMunicipio municipio = new EMunicipio();
		municipio.setId(1L);
		filial.setEMunicipio(municipio);
		// The company is taken from the branch instead of being created here.
		EEmpresa empresa = filial.getEEmpresa();
		empresa.setRazaoSocial("Empresa " + cnpjFilial);
		empresa.setNomeExibicao("Empresa");
		empresa.setListaTokens(new ArrayList<ETokenEmpresa>());
		for (int sequencial = 1; sequencial <= 2; sequencial++) {
			ETokenEmpresa token = new ETokenEmpresa();
			token.setUf(UF.PARANA);
			token.setSequencial(sequencial);
			token.setToken("T" + sequencial);
			token.setEmpresa(empresa);
			empresa.getListaTokens().add(token);
		}
		return empresa;
	}

	private static int contar(String sql) throws Exception {
		try (Connection conexao = ConfiguracaoBanco.abrirConexao(); Statement st = conexao.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			// Assumes the query returns exactly one row and reads its first column.
			rs.next();
			return rs.getInt(1);
		}
	}
}

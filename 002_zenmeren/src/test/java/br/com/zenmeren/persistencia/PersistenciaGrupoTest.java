/*
 * Checks through NGrupoCpfCnpj that a CPF/CNPJ group written with JPA brings its member rows
 * along, and that deleting the group removes them too. The assertions read the tables over a
 * separate JDBC connection opened by contar, so they see database rows rather than entity manager
 * state.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.zenmeren.nfe.entidade.ECpfCnpjJpaAdapter;
import br.com.zenmeren.nfe.entidade.EGrupoCpfCnpj;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.negocio.NGrupoCpfCnpj;
import br.com.zenmeren.util.UCpfCnpj;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;

/**
 * Grupo de CPF/CNPJ gravado com os seus membros (cascata) e excluido com eles.
 */
class PersistenciaGrupoTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		// The group's owner is this seeded login, which the count query matches through
		// login_usuario_dono.
		BancoDeTeste.executar("INSERT INTO usuario (nome_usuario, nome, data_senha) VALUES ('dono', 'Dono', CURRENT_DATE)");
	}

	@AfterEach
	void fechar() {
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	@Test
	void incluiEExcluiGrupoComMembros() throws Exception {
		EUsuario dono = new EUsuario();
		dono.setLogin("dono");
		EGrupoCpfCnpj grupo = new EGrupoCpfCnpj();
		grupo.setNomeGrupo("Filiais do sul");
		grupo.setUsuarioDono(dono);
		Set<ECpfCnpjJpaAdapter> membros = new HashSet<ECpfCnpjJpaAdapter>();
		membros.add(membro(grupo, "10000001000110"));
		// One 14-digit and one 8-digit value, so the set holds two members of different lengths,
		// each pointing back to the group.
		membros.add(membro(grupo, "20000002"));
		grupo.setCpfCnpjs(membros);

		NGrupoCpfCnpj negocio = new NGrupoCpfCnpj();
		negocio.incluir(grupo);
		// Two member rows joined to the owner's group show that the cascade wrote both.
		assertEquals(2, contar("SELECT count(*) FROM grupo_cpf_cnpj_list l JOIN grupo_cpf_cnpj g"
				+ " ON g.id_grupo_cpf_cnpj = l.id_grupo_cpf_cnpj WHERE g.login_usuario_dono = 'dono'"));

		negocio.excluir(grupo);
		// Summing both tables lets one query cover the group row and its members; it is 0 only
		// when all of them are gone.
		assertEquals(0, contar("SELECT (SELECT count(*) FROM grupo_cpf_cnpj) + (SELECT count(*) FROM grupo_cpf_cnpj_list)"));
	}

	private static ECpfCnpjJpaAdapter membro(EGrupoCpfCnpj grupo, String cpfCnpj) {
		ECpfCnpjJpaAdapter membro = new ECpfCnpjJpaAdapter();
		membro.setGrupo(grupo);
		membro.setCpfCnpj(new UCpfCnpj(cpfCnpj));
		return membro;
	}

	private static int contar(String sql) throws Exception {
		try (Connection conexao = ConfiguracaoBanco.abrirConexao(); Statement st = conexao.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			// A count query returns exactly one row, so the result of next() is not checked.
			rs.next();
			return rs.getInt(1);
		}
	}
}

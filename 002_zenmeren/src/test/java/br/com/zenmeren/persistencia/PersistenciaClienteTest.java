/*
 * Checks `NCliente` against a freshly rebuilt schema and the Ehcache caches, which are cleared
 * before each test. The first test inserts a client with one unit. It confirms in SQL how the
 * client was stored, and that the unit's e-mails are returned only after the client is activated.
 * The second test loads fixed rows with SQL and lists clients as seen by a user whose only access
 * is the branch linked to the client.
 */
package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.entidade.ECliente;
import br.com.zenmeren.nfe.entidade.EEmpresa;
import br.com.zenmeren.nfe.entidade.EFilial;
import br.com.zenmeren.nfe.entidade.EPapel;
import br.com.zenmeren.nfe.entidade.EUnidadeCliente;
import br.com.zenmeren.nfe.entidade.EUsuario;
import br.com.zenmeren.nfe.entidade.EUsuarioFilialPapel;
import br.com.zenmeren.nfe.negocio.NCliente;
import br.com.zenmeren.util.UCpfCnpj;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.ehcache.CacheManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.utils.core.dao.jpa.jse.ConfiguracaoBanco;
import org.utils.core.dao.jpa.jse.JpaDaoImplJse;
import org.utils.core.listagem.ValueListInfo;

/**
 * Cliente do portal incluido sem mascara, inativo, com senha e chave geradas (portal desligado:
 * nenhum e-mail), e os destinatarios de copias de uma unidade depois de ativo; a listagem pelas
 * filiais do usuario.
 */
class PersistenciaClienteTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
		// Clears every Ehcache cache so nothing read before the schema was recreated is served
		// again.
		CacheManager.getInstance().clearAll();
	}

	@AfterEach
	void fechar() {
		JpaDaoImplJse.closeCurrentEntityManager();
	}

	@Test
	void incluiClienteComUnidadeEListaOsEmailsDaUnidade() throws Exception {
		ECliente cliente = new ECliente();
		cliente.setRazaoSocial("Cliente");
		// The masked base "11.222.333" is expected to be stored as '11222333', as the first count
		// checks.
		cliente.setCpfCnpjBase("11.222.333");
		cliente.setEmailAdministrativo("adm@cliente.test");
		EUnidadeCliente unidade = new EUnidadeCliente();
		unidade.setCnpjUnidade("11.222.333/0001-81");
		unidade.setEmailPrincipal("fiscal@cliente.test");
		unidade.setEmailsCopias("a@cliente.test,\r\n b@cliente.test");
		unidade.setPodeAlterarEmailsCopias(Boolean.TRUE);
		unidade.setCliente(cliente);
		List<EUnidadeCliente> unidades = new ArrayList<EUnidadeCliente>();
		unidades.add(unidade);
		cliente.setUnidades(unidades);

		NCliente negocio = new NCliente();
		negocio.incluir(cliente);
		// A new client is stored inactive and already has a password and an access key.
		assertEquals(1, contar("SELECT count(*) FROM cliente WHERE cpf_cnpj_base = '11222333' AND NOT ativo"
				+ " AND senha IS NOT NULL AND chave_acesso IS NOT NULL"));
		assertEquals(1, contar("SELECT count(*) FROM unidade_cliente WHERE cnpj_unidade = '11222333000181'"));
		// No e-mails are returned while the client is inactive.
		assertTrue(negocio.getEmailsClientes(new UCpfCnpj("11222333000181")).isEmpty());

		// Activates the client directly in SQL. Closing the entity manager makes the next read go
		// to the database instead of reusing the client loaded before.
		BancoDeTeste.executar("UPDATE cliente SET ativo = TRUE");
		JpaDaoImplJse.closeCurrentEntityManager();
		assertEquals(Arrays.asList("fiscal@cliente.test", "a@cliente.test", "b@cliente.test"),
				negocio.getEmailsClientes(new UCpfCnpj("11222333000181")));
	}

	/** Quem nao e administrador ve os clientes das suas filiais; sem filial, nenhum. */
	@Test
	void listaOsClientesDasFiliaisDoUsuario() throws Exception {
		// `parametros_cliente` is the only link between client 1 and branch 1; it decides which
		// users can see the client.
		BancoDeTeste.executar(
				"INSERT INTO gen_municipio (id_municipio, nome_municipio, sigla_uf, codg_ibge) VALUES (1, 'CURITIBA', 'PR', 4106902)",
				"INSERT INTO nfe_empresa (id_empresa, razao_social, nome_exibicao, cnpj_base) VALUES (1, 'Empresa', 'Empresa', '10000001')",
				"INSERT INTO nfe_filial (id_filial, cnpj_filial, id_empresa, id_municipio) VALUES (1, '10000001000110', 1, 1)",
				"INSERT INTO cliente (id_cliente, razao_social, cpf_cnpj_base, email_administrativo, ativo)"
						+ " VALUES (1, 'Cliente', '11222333', 'adm@cliente.test', TRUE)",
				"INSERT INTO parametros_cliente (id_parametros_cliente, cliente_id, filial_id, enviarnfe, enviardanfe, enviarboleto)"
						+ " VALUES (1, 1, 1, TRUE, TRUE, FALSE)");
		NCliente negocio = new NCliente();
		// A user with no branches sees no clients, even though the client exists and is active.
		assertTrue(negocio.listarClientes(new ECliente(), new ValueListInfo(), new EUsuario()).getList().isEmpty());

		EEmpresa empresa = new EEmpresa();
		empresa.setNomeExibicao("Empresa");
		EFilial filial = new EFilial();
		// The branch is identified only by its CNPJ, with no id, and this is enough for the
		// listing to find the client linked to branch 1.
		filial.setCnpjString("10000001000110");
		filial.setEEmpresa(empresa);
		EPapel papel = new EPapel();
		papel.setNome("ppl_gerente");
		EUsuarioFilialPapel acesso = new EUsuarioFilialPapel();
		acesso.setFilial(filial);
		acesso.setPapel(papel);
		EUsuario usuario = new EUsuario();
		usuario.setFiliaisPapeis(Arrays.asList(acesso));
		List<ECliente> clientes = negocio.listarClientes(new ECliente(), new ValueListInfo(), usuario).getList();
		assertEquals(1, clientes.size());
		assertEquals("Cliente", clientes.get(0).getRazaoSocial());
	}

	private static int contar(String sql) throws Exception {
		try (Connection conexao = ConfiguracaoBanco.abrirConexao(); Statement st = conexao.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			// Reads the first column of the single row the query returns.
			return rs.getInt(1);
		}
	}
}

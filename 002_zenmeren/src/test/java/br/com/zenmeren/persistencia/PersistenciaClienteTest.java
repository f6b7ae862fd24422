package br.com.zenmeren.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.zenmeren.nfe.entidade.ECliente;
import br.com.zenmeren.nfe.entidade.EUnidadeCliente;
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

/**
 * Cliente do portal incluido sem mascara, inativo, com senha e chave geradas (portal desligado:
 * nenhum e-mail), e os destinatarios de copias de uma unidade depois de ativo.
 */
class PersistenciaClienteTest {

	@BeforeEach
	void preparar() throws Exception {
		BancoDeTeste.recriarEsquema();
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
		assertEquals(1, contar("SELECT count(*) FROM cliente WHERE cpf_cnpj_base = '11222333' AND NOT ativo"
				+ " AND senha IS NOT NULL AND chave_acesso IS NOT NULL"));
		assertEquals(1, contar("SELECT count(*) FROM unidade_cliente WHERE cnpj_unidade = '11222333000181'"));
		assertTrue(negocio.getEmailsClientes(new UCpfCnpj("11222333000181")).isEmpty());

		BancoDeTeste.executar("UPDATE cliente SET ativo = TRUE");
		JpaDaoImplJse.closeCurrentEntityManager();
		assertEquals(Arrays.asList("fiscal@cliente.test", "a@cliente.test", "b@cliente.test"),
				negocio.getEmailsClientes(new UCpfCnpj("11222333000181")));
	}

	private static int contar(String sql) throws Exception {
		try (Connection conexao = ConfiguracaoBanco.abrirConexao(); Statement st = conexao.createStatement();
				ResultSet rs = st.executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}
}

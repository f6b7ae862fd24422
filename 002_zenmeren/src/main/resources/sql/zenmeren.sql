-- Esquema PostgreSQL do zenmeren: toda tabela, coluna e sequencia que as entidades (JPA), as
-- consultas nomeadas e nativas e as classes JDBC usam. Pode ser rodado de novo sobre o mesmo
-- esquema (IF NOT EXISTS). Sequencias: incremento igual ao allocationSize de cada mapeamento.
-- Colunas de propriedades primitivas (boolean) sao NOT NULL com o valor inicial do campo Java.

-- ---------------------------------------------------------------- sequencias
CREATE SEQUENCE IF NOT EXISTS nfe_empresa_id_empresa_seq INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS nfe_filial_id_filial_seq INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS gen_municipio_id_municipio_seq INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS tokens_empresa_id_token_seq INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS cliente_id_cliente_seq INCREMENT BY 1;
-- EUnidadeCliente nao da allocationSize: vale o padrao do JPA, 50
CREATE SEQUENCE IF NOT EXISTS unidade_cliente_id_unidade_seq INCREMENT BY 50;
CREATE SEQUENCE IF NOT EXISTS seq_parametros_empresa INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_parametros_filial INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_parametros_cliente INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_id_grupo_cpf_cnpj INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_id_grupo_cpf_cnpj_list INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_acao_customizada INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS arquivo_id_arquivo_seq INCREMENT BY 1;

-- ---------------------------------------------------------------- usuarios e papeis
CREATE TABLE IF NOT EXISTS usuario (
  nome_usuario            VARCHAR(64) PRIMARY KEY,
  nome                    VARCHAR(255) NOT NULL,
  telefone_usuario        VARCHAR(255),
  email_usuario           VARCHAR(255),
  senha                   VARCHAR(255),
  ativo                   BOOLEAN,
  data_inclusao           TIMESTAMP,
  data_senha              DATE NOT NULL,
  tipo_conta_cloud        INTEGER,
  vencimento_acesso_cloud TIMESTAMP,
  perfil_id               BIGINT
);

CREATE TABLE IF NOT EXISTS papel (
  nome_papel VARCHAR(16) PRIMARY KEY,
  descricao  VARCHAR(255)
);

INSERT INTO papel (nome_papel, descricao) VALUES
  ('ppl_adm', 'Administrador'),
  ('ppl_gerente', 'Gerente'),
  ('ppl_faturista', 'Faturista'),
  ('ppl_conferente', 'Conferente'),
  ('ppl_monitor', 'Monitor'),
  ('ppl_remetente', 'Remetente'),
  ('ppl_transp', 'Transportador'),
  ('ppl_sac', 'SAC'),
  ('ppl_relatorios', 'Relatorios'),
  ('ppl_recebe_cloud', 'Recebe cloud')
ON CONFLICT (nome_papel) DO NOTHING;

-- permissoes de um perfil de usuario (usuario.perfil_id)
CREATE TABLE IF NOT EXISTS perfil_permissoes (
  perfil_id BIGINT NOT NULL,
  permissao VARCHAR(64) NOT NULL,
  PRIMARY KEY (perfil_id, permissao)
);

CREATE TABLE IF NOT EXISTS preferencia_alerta (
  id_pref_alerta        BIGSERIAL PRIMARY KEY,
  nome_usuario          VARCHAR(64) NOT NULL,
  doc_fiscais_recebidos BOOLEAN,
  receb_busca_sefaz     BOOLEAN,
  venc_cert_digital     BOOLEAN,
  doc_emit_rejeitado    BOOLEAN,
  receb_falha_conexao   BOOLEAN
);

CREATE TABLE IF NOT EXISTS usuario_filiais (
  nome_usuario VARCHAR(64) NOT NULL,
  filial_id    BIGINT NOT NULL,
  PRIMARY KEY (nome_usuario, filial_id)
);

-- ---------------------------------------------------------------- empresas e filiais
CREATE TABLE IF NOT EXISTS arquivo (
  id_arquivo BIGINT PRIMARY KEY,
  arquivo    BYTEA
);

-- conta de um cliente do servico (SMTP proprio, diagnostico tributario)
CREATE TABLE IF NOT EXISTS conta (
  id_conta                     BIGSERIAL PRIMARY KEY,
  rem_especifico               BOOLEAN,
  smtp_serv                    VARCHAR(255),
  smtp_porta                   INTEGER,
  smtp_usuario                 VARCHAR(255),
  smtp_senha                   VARCHAR(255),
  smtp_remetente               VARCHAR(255),
  smtp_protocolo               VARCHAR(32),
  smtp_conta_se_espc_falhar    BOOLEAN,
  diagnostico_tributario_ativo BOOLEAN
);

CREATE TABLE IF NOT EXISTS nfe_empresa (
  id_empresa            BIGINT PRIMARY KEY,
  razao_social          VARCHAR(255) NOT NULL,
  nome_exibicao         VARCHAR(255) NOT NULL,
  nome_fantasia         VARCHAR(255),
  cnpj_base             VARCHAR(255) NOT NULL,
  habilitada            BOOLEAN NOT NULL DEFAULT TRUE,
  id_parametros_empresa BIGINT,
  conta_empresa         BIGINT
);

CREATE TABLE IF NOT EXISTS parametros_empresa (
  id_parametros_empresa        BIGINT PRIMARY KEY,
  id_empresa                   BIGINT,
  leremail                     BOOLEAN,
  usar_ssl                     BOOLEAN,
  usar_tls                     BOOLEAN,
  servidor                     VARCHAR(255),
  porta                        INTEGER,
  usuario                      VARCHAR(255),
  senha                        VARCHAR(255),
  email_processamento_parceiro VARCHAR(255),
  tipo_comunicacao_parceiro    VARCHAR(255),
  chave_api_parceiro           VARCHAR(255),
  pasta_leitura                VARCHAR(255),
  rem_especifico               BOOLEAN,
  smtp_serv                    VARCHAR(255),
  smtp_porta                   INTEGER,
  smtp_usuario                 VARCHAR(255),
  smtp_senha                   VARCHAR(255),
  smtp_remetente               VARCHAR(255),
  smtp_tls_ssl_starttls        VARCHAR(255),
  email_type                   VARCHAR(255),
  tipo_certificado             VARCHAR(255),
  slot                         INTEGER,
  pin                          VARCHAR(255),
  senha_protecao               VARCHAR(255),
  validade_certificado         TIMESTAMP,
  path_certificado             VARCHAR(255),
  hsm_fornecedor               VARCHAR(255),
  hsm_host                     VARCHAR(255),
  hsm_porta                    INTEGER,
  hsm_usuario                  VARCHAR(255),
  hsm_senha                    VARCHAR(255),
  hsm_keystore                 VARCHAR(255),
  hsm_objeto_private_key       VARCHAR(255),
  hsm_objeto_certificate       VARCHAR(255),
  arquivo_certificado_a1       BIGINT,
  arquivo_logo_danfe           BIGINT,
  arquivo_danfe                BIGINT,
  arquivo_subdanfe             BIGINT,
  arquivo_logo_danfce          BIGINT,
  arquivo_danfce               BIGINT,
  arquivo_subdanfce            BIGINT,
  arquivo_logo_dacte           BIGINT,
  arquivo_dacte                BIGINT,
  arquivo_subdacte             BIGINT,
  arquivo_logo_damdfe          BIGINT,
  arquivo_damdfe               BIGINT,
  arquivo_subdamdfe            BIGINT,
  usar_logo_empresa            BOOLEAN,
  usar_logo_dacte_empresa      BOOLEAN,
  usar_logo_damdfe_empresa     BOOLEAN,
  usar_logo_danfce_empresa     BOOLEAN,
  template_email_envio         VARCHAR(255),
  template_email_canc          VARCHAR(255),
  assunto_email_envio          VARCHAR(255),
  assunto_email_canc           VARCHAR(255),
  template_padrao_email        BOOLEAN,
  ativa_monitoramento          BOOLEAN,
  monit_percentual_max         INTEGER,
  monit_mail_notif             VARCHAR(255),
  monit_hora_execucao          INTEGER,
  monit_dias_seg               INTEGER,
  webhook_retorno_nfe_ativo    BOOLEAN,
  client_id                    VARCHAR(255),
  client_secret                VARCHAR(255),
  client_tenant_id             VARCHAR(255),
  usar_mfa                     BOOLEAN,
  client_token                 VARCHAR(255),
  client_token_expiration      BIGINT
);

CREATE TABLE IF NOT EXISTS template_personalizado_email (
  id_template    BIGSERIAL PRIMARY KEY,
  id_empresa     BIGINT NOT NULL,
  tipo_template  INTEGER NOT NULL,
  assunto        VARCHAR(255),
  mensagem       TEXT
);

CREATE TABLE IF NOT EXISTS tokens_empresa (
  id_token      BIGINT PRIMARY KEY,
  id_empresa    BIGINT NOT NULL REFERENCES nfe_empresa (id_empresa),
  sigla_uf      VARCHAR(255) NOT NULL,
  sequencial    INTEGER NOT NULL,
  token         VARCHAR(40) NOT NULL,
  dataexpiracao TIMESTAMP,
  tipo_ambiente INTEGER
);

CREATE TABLE IF NOT EXISTS gen_municipio (
  id_municipio            BIGINT PRIMARY KEY,
  nome_municipio          VARCHAR(255) NOT NULL,
  sigla_uf                VARCHAR(255) NOT NULL,
  codg_ibge               INTEGER,
  nome_municipio_pesquisa VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS nfe_filial (
  id_filial            BIGINT PRIMARY KEY,
  cnpj_filial          VARCHAR(255) NOT NULL,
  id_empresa           BIGINT NOT NULL REFERENCES nfe_empresa (id_empresa),
  id_municipio         BIGINT NOT NULL REFERENCES gen_municipio (id_municipio),
  id_parametros_filial BIGINT,
  nome_apresentacao    VARCHAR(150),
  modelo_emissor       INTEGER,
  habilitada           BOOLEAN DEFAULT TRUE
);

CREATE TABLE IF NOT EXISTS parametros_filial (
  id_parametros_filial   BIGINT PRIMARY KEY,
  id_filial              BIGINT,
  chave_ativacao         VARCHAR(1000),
  nome_logo_filial       VARCHAR(255),
  nome_logo_dacte_filial VARCHAR(255),
  linha_logo1            VARCHAR(255),
  linha_logo2            VARCHAR(255),
  linha_logo3            VARCHAR(255),
  linha_logo4            VARCHAR(255),
  tipo_emissao_nfe       INTEGER,
  tipo_emissao_nfce      INTEGER,
  tipo_emissao_cte       INTEGER,
  tipo_emissao_mdfe      INTEGER,
  usar_logo_danfe        BOOLEAN,
  usar_logo_danfce       BOOLEAN,
  usar_logo_dacte        BOOLEAN,
  usar_logo_damdfe       BOOLEAN,
  arquivo_logo_danfe     BIGINT,
  arquivo_danfe          BIGINT,
  arquivo_subdanfe       BIGINT,
  arquivo_logo_danfce    BIGINT,
  arquivo_danfce         BIGINT,
  arquivo_subdanfce      BIGINT,
  arquivo_logo_dacte     BIGINT,
  arquivo_dacte          BIGINT,
  arquivo_subdacte       BIGINT,
  arquivo_logo_damdfe    BIGINT,
  arquivo_damdfe         BIGINT,
  arquivo_subdamdfe      BIGINT
);

CREATE TABLE IF NOT EXISTS nfe_usuario_papel_filial (
  nome_usuario VARCHAR(64) NOT NULL REFERENCES usuario (nome_usuario),
  id_filial    BIGINT NOT NULL REFERENCES nfe_filial (id_filial),
  nome_papel   VARCHAR(16) NOT NULL REFERENCES papel (nome_papel),
  PRIMARY KEY (nome_usuario, id_filial, nome_papel)
);

CREATE TABLE IF NOT EXISTS acao_customizada (
  id_acao_customizada BIGINT PRIMARY KEY,
  id_papel            VARCHAR(16) NOT NULL,
  id_empresa          BIGINT NOT NULL,
  classe              VARCHAR(255) NOT NULL,
  ordem               INTEGER NOT NULL
);

-- ---------------------------------------------------------------- grupos de CPF/CNPJ
CREATE TABLE IF NOT EXISTS grupo_cpf_cnpj (
  id_grupo_cpf_cnpj  BIGINT PRIMARY KEY,
  nome_grupo         VARCHAR(256) NOT NULL,
  login_usuario_dono VARCHAR(64) NOT NULL REFERENCES usuario (nome_usuario)
);

CREATE TABLE IF NOT EXISTS grupo_cpf_cnpj_list (
  id_grupo          BIGINT PRIMARY KEY,
  id_grupo_cpf_cnpj BIGINT NOT NULL REFERENCES grupo_cpf_cnpj (id_grupo_cpf_cnpj),
  cpf_cnpj          VARCHAR(255) NOT NULL,
  sigla_uf          VARCHAR(255)
);

-- ---------------------------------------------------------------- clientes do portal
CREATE TABLE IF NOT EXISTS cliente (
  id_cliente                     BIGINT PRIMARY KEY,
  razao_social                   VARCHAR(255) NOT NULL,
  cpf_cnpj_base                  VARCHAR(255) NOT NULL,
  email_administrativo           VARCHAR(255) NOT NULL,
  emails_copia                   VARCHAR(1024),
  senha                          VARCHAR(255),
  ativo                          BOOLEAN NOT NULL,
  chave_acesso                   VARCHAR(255),
  desativar_email_convite_portal BOOLEAN,
  data_ultimo_acesso             TIMESTAMP,
  data_ativacao                  TIMESTAMP,
  enviar_destinatario            BOOLEAN NOT NULL DEFAULT TRUE,
  enviar_tomador                 BOOLEAN NOT NULL DEFAULT FALSE,
  enviar_transportador           BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE IF NOT EXISTS unidade_cliente (
  id_unidade                BIGINT PRIMARY KEY,
  id_cliente                BIGINT NOT NULL REFERENCES cliente (id_cliente),
  cnpj_unidade              VARCHAR(255) NOT NULL,
  email_principal           VARCHAR(255) NOT NULL,
  emails_copia              VARCHAR(1024),
  pode_alterar_emails_copia BOOLEAN NOT NULL,
  enviar_xml                BOOLEAN NOT NULL DEFAULT FALSE,
  enviar_pdf                BOOLEAN NOT NULL DEFAULT FALSE,
  enviar_boleto             BOOLEAN NOT NULL DEFAULT FALSE
);

CREATE TABLE IF NOT EXISTS parametros_cliente (
  id_parametros_cliente BIGINT PRIMARY KEY,
  cliente_id            BIGINT NOT NULL REFERENCES cliente (id_cliente),
  filial_id             BIGINT REFERENCES nfe_filial (id_filial),
  enviarnfe             BOOLEAN NOT NULL,
  enviardanfe           BOOLEAN NOT NULL,
  enviarboleto          BOOLEAN NOT NULL
);

-- ---------------------------------------------------------------- configuracao, auditoria, mensagens
-- NOME: CNPJ completo, CNPJ base, "GRP_<id do grupo>", dominio ou login (ver EmpresaConfig)
CREATE TABLE IF NOT EXISTS nfe_parametro (
  nome  VARCHAR(255) NOT NULL,
  chave VARCHAR(255) NOT NULL,
  valor TEXT,
  PRIMARY KEY (nome, chave)
);

CREATE TABLE IF NOT EXISTS auditoria_usuario (
  id_auditoria BIGSERIAL PRIMARY KEY,
  ip_acesso    VARCHAR(64),
  nome_usuario VARCHAR(64),
  data_acesso  TIMESTAMP,
  acao         VARCHAR(8),
  descricao    VARCHAR(1024)
);

CREATE TABLE IF NOT EXISTS nfe_resultado_processamento (
  id_resultado_processamento SERIAL PRIMARY KEY,
  codigo                     INTEGER NOT NULL,
  descricao                  VARCHAR(1024),
  namespace                  VARCHAR(255) NOT NULL
);

-- ---------------------------------------------------------------- login do conteiner (WEB-INF/jetty-web.xml)
-- Jetty pede chave inteira e credencial "MD5:" + hex(MD5(login:realm:senha)), que e o que
-- Cripto.gerarHashTomcat grava em senha; papeis do conteiner: os papeis do usuario nas filiais.
CREATE OR REPLACE VIEW login_usuario AS
  SELECT CAST(row_number() OVER (ORDER BY nome_usuario) AS INTEGER) AS id_login, nome_usuario, 'MD5:' || senha AS senha
  FROM usuario WHERE senha IS NOT NULL AND ativo;

CREATE OR REPLACE VIEW login_usuario_papel AS
  SELECT DISTINCT l.id_login, p.nome_papel
  FROM login_usuario l JOIN nfe_usuario_papel_filial p ON p.nome_usuario = l.nome_usuario;
